/*
 * Loads one Google Mobile Ads native advanced ad into a caller-supplied FrameLayout and shows the
 * RelativeLayout that wraps it. initNativeListView must run first, because every layout and view
 * id used to inflate and bind either ad format comes from the static EntityNativeAdvanceList it
 * stores. loadAd records the position in a static list shared by all instances and builds an
 * AdLoader for the saved ad unit id. The loader's callbacks post to the container's UI queue,
 * where the layout is inflated, bound by populateAppInstallAdView or populateContentAdView,
 * swapped into the container and the position released. The load, drop and fail outcomes are each
 * reported through AnalyticsHelper.
 */
package com.brabelor.automation.views;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.squareup.picasso.Picasso;
import com.brabelor.automation.entities.classes.EntityNativeAdvanceList;
import com.brabelor.mvp.analytics.AnalyticsHelper;
import com.brabelor.mvp.constants.AppConstants;
import com.brabelor.mvp.utilities.preference.BasePreferences;

import java.util.ArrayList;
import java.util.List;

public class NativeAdvanceAdView {

	/**
	 * Used for the ad loader, the inflater, Picasso and analytics; the callbacks cast it to
	 * Activity, so any other kind of Context would throw ClassCastException there.
	 */
	private Context mContext;
	/**
	 * Read in the constructor from BasePreferences under ADMOB_NATIVE_LIST_ID, with
	 * ADMOB_NATIVE_LIST_AD_UNIT_ID passed as the default.
	 */
	private String strNativeId;
	public LayoutInflater inflater;
	/**
	 * Static, so one set of ids serves every instance; it is assigned only by initNativeListView
	 * and must be non-null before any ad callback inflates or binds a view.
	 */
	private static EntityNativeAdvanceList nativeAdvanceList;
	private ProgressBar pbLoader;
	private FrameLayout frameLayout;
	private RelativeLayout rlAdView;
	/**
	 * Each holds the view inflated by the latest load of its format and is overwritten by the next
	 * one.
	 */
	private NativeAppInstallAdView adViewInstall;
	private NativeContentAdView adViewContent;
	// Positions whose ad is currently being loaded
	private static ArrayList<String> alPos = new ArrayList<>();
	
	/**
	 * Replaces the ids for all instances, including ones whose loads are still in flight.
	 */
	public static void initNativeListView(EntityNativeAdvanceList objNativeList) {

		nativeAdvanceList = objNativeList;

	}

	/**
	 * Stores references and resolves the ad unit id; no request is made until loadAd. pbLoader may
	 * be null, since the callbacks check it before hiding it.
	 */
	public NativeAdvanceAdView(Context mContext,ProgressBar pbLoader,FrameLayout frameLayout,RelativeLayout rlAdView) {

		this.mContext = mContext;
		this.pbLoader = pbLoader;
		this.frameLayout = frameLayout;
		this.rlAdView = rlAdView;

		BasePreferences pref = new BasePreferences(mContext);

		// Each instance inflates with the Context it was given.
		if (inflater == null) {
			inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		strNativeId = pref.getSavedString(AppConstants.ADMOB_NATIVE_LIST_ID,
				AppConstants.ADMOB_NATIVE_LIST_AD_UNIT_ID);

	}

	/**
	 * Each asset view is registered with the NativeContentAdView before its text is set, and
	 * setNativeAd comes last, once every asset view is registered and filled.
	 */
	private void populateContentAdView(NativeContentAd nativeContentAd,
			NativeContentAdView adView) {
		adView.setHeadlineView(adView.findViewById(nativeAdvanceList.appcontent_headline));
		adView.setImageView(adView.findViewById(nativeAdvanceList.appcontent_image));
		adView.setBodyView(adView.findViewById(nativeAdvanceList.appcontent_body));
		adView.setCallToActionView(adView.findViewById(nativeAdvanceList.appcontent_call_to_action));
		adView.setLogoView(adView.findViewById(nativeAdvanceList.contentad_logo));
		adView.setAdvertiserView(adView.findViewById(nativeAdvanceList.contentad_advertiser));

		((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
		((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
		((TextView) adView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());
		((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
		List<NativeAd.Image> images = nativeContentAd.getImages();
		// The main image is the first one; a content ad may come with none.
		if (images.size() > 0) {
			((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
		}

		NativeAd.Image logoImage = nativeContentAd.getLogo();

		// A missing logo is hidden with INVISIBLE rather than GONE, so its space in the layout is
		// kept; otherwise Picasso fetches the logo from its URI into the view.
		if (logoImage == null) {
			adView.getLogoView().setVisibility(View.INVISIBLE);
		} else {
			Picasso.with(mContext).load(logoImage.getUri())
					.into((ImageView) adView.getLogoView());
		}

		adView.setNativeAd(nativeContentAd);
	}

	/**
	 * Follows the same register-then-fill order as populateContentAdView. The call-to-action view
	 * is cast to Button here, so the install layout must use a Button for that id.
	 */
	private void populateAppInstallAdView(NativeAppInstallAd nativeAppInstallAd,
			NativeAppInstallAdView adView) {
		adView.setHeadlineView(adView.findViewById(nativeAdvanceList.appinstall_headline));
		adView.setBodyView(adView.findViewById(nativeAdvanceList.appinstall_body));
		adView.setCallToActionView(adView.findViewById(nativeAdvanceList.appinstall_call_to_action));
		adView.setIconView(adView.findViewById(nativeAdvanceList.appinstall_app_icon));
		adView.setPriceView(adView.findViewById(nativeAdvanceList.appinstall_price));
		adView.setStarRatingView(adView.findViewById(nativeAdvanceList.appinstall_stars));
		adView.setStoreView(adView.findViewById(nativeAdvanceList.appinstall_store));

		((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
		((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
		((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
		Picasso.with(mContext)
				.load((nativeAppInstallAd.getIcon()).getUri())
				.into((ImageView) adView.getIconView());

		// Price, store and star rating are optional: a null value hides the view but keeps its
		// space, and a present one makes it visible and fills it.
		if (nativeAppInstallAd.getPrice() == null) {
			adView.getPriceView().setVisibility(View.INVISIBLE);
		} else {
			adView.getPriceView().setVisibility(View.VISIBLE);
			((TextView) adView.getPriceView()).setText(nativeAppInstallAd
					.getPrice());
		}

		if (nativeAppInstallAd.getStore() == null) {
			adView.getStoreView().setVisibility(View.INVISIBLE);
		} else {
			adView.getStoreView().setVisibility(View.VISIBLE);
			((TextView) adView.getStoreView()).setText(nativeAppInstallAd
					.getStore());
		}

		// getStarRating returns a Double, so floatValue converts it for RatingBar; for example 4.5
		// becomes 4.5f.
		if (nativeAppInstallAd.getStarRating() == null) {
			adView.getStarRatingView().setVisibility(View.INVISIBLE);
		} else {
			((RatingBar) adView.getStarRatingView())
					.setRating(nativeAppInstallAd.getStarRating()
							.floatValue());
			adView.getStarRatingView().setVisibility(View.VISIBLE);
		}

		adView.setNativeAd(nativeAppInstallAd);
	}

	/**
	 * A position string already in alPos is ignored until a callback removes it, so calling
	 * loadAd("3") twice before the first ad arrives sends only one request, even from two
	 * instances.
	 */
	public void loadAd(final String position) {
		
		if (alPos!=null && !alPos.contains(position)) {
			
			alPos.add(position);
			Log.d("NATIVE_POSITION_ADDED", "" + position);
			
			// The wrapper is shown before the request is made, so it is visible while the ad
			// loads.
			rlAdView.setVisibility(View.VISIBLE);
			
			com.google.android.gms.ads.AdLoader adLoader = new AdLoader.Builder(
					mContext, strNativeId)
					.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
						@Override
						public void onAppInstallAdLoaded(
								NativeAppInstallAd nativeAppInstallAd) {

							// An install ad is only placed when the container is still empty;
							// otherwise the new ad is dropped and the position is freed for a
							// later load.
							if (frameLayout.getChildCount()==0) {
								
							// The view work runs later on the container's UI queue, and the
							// position is released only after the new view is attached.
							frameLayout.post(new Runnable() {
								
								@Override
								public void run() {
									
									adViewInstall = (NativeAppInstallAdView) inflater
											.inflate(nativeAdvanceList.layout_ad_app_install, null);
									populateAppInstallAdView(nativeAppInstallAd,
											adViewInstall);
									frameLayout.removeAllViews();
									frameLayout.addView(adViewInstall);
									
									alPos.remove(position);
									
								}
							});
							
							} else {
								// Nothing is queued on this branch, so the position is freed at
								// once.
								alPos.remove(position);
							}

							// Tracked whether the ad was placed or dropped.
							AnalyticsHelper.getInstance((Activity) mContext)
									.TrackEvent(
											"List Native Advance Ads",
											"Native Advance Install Ad Loaded",
											"Native Advance Install Ad Loaded",
											null);

							if (pbLoader != null) {
								pbLoader.setVisibility(View.INVISIBLE);
							}

						}
					})
					.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
						@Override
						public void onContentAdLoaded(
								NativeContentAd nativeContentAd) {
							
							Log.d("NativeAd", "NativeAppInstallAd");
							
							// Unlike the install path, a content ad always replaces whatever the
							// container holds.
							frameLayout.post(new Runnable() {
								
								@Override
								public void run() {
									
									adViewContent = (NativeContentAdView) inflater
											.inflate(nativeAdvanceList.layout_ad_app_content, null);
									populateContentAdView(nativeContentAd,
											adViewContent);
									frameLayout.removeAllViews();
									frameLayout.addView(adViewContent);
									
									alPos.remove(position);
								}
							});
							

							if (pbLoader != null) {
								pbLoader.setVisibility(View.INVISIBLE);
							}

							AnalyticsHelper.getInstance((Activity) mContext)
									.TrackEvent(
											"List Native Advance Ads",
											"Native Advance Content Ad Loaded",
											"Native Advance Content Ad Loaded",
											null);
						}
					}).withAdListener(new AdListener() {
						@Override
						public void onAdFailedToLoad(int errorCode) {

							// GONE removes the wrapper from layout entirely; the error code is
							// appended to both the action and the label of the event.
							rlAdView.setVisibility(View.GONE);

							AnalyticsHelper.getInstance((Activity) mContext)
									.TrackEvent(
											"List Native Advance Ads",
											"Native Advance Ad Failed to load : "
													+ errorCode,
											"Native Advance Ad Failed to load : "
													+ errorCode, null);
						}
					}).withNativeAdOptions(new NativeAdOptions.Builder().build())
					.build();

			// The request is asynchronous: loadAd returns before any of the callbacks above runs.
			adLoader.loadAd(new AdRequest.Builder().build());
		}

	}

}
