package com.brabelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.R;
import com.airbnb.lottie.LottieCompositionFactory;
import com.brabelor.automation.entities.network.CategoryModelClass;
import com.brabelor.code.activities.splash.entities.AudioContainer;
import com.brabelor.code.activities.splash.entities.AudioModelClass;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    private static final String[] PKGS = {"android.support.v7.widget.", "android.support.v4.view.",
            "android.widget.", "android.view.", "android.webkit.", "com.airbnb.lottie.",
            "com.facebook.shimmer.", "com.google.android.gms.ads.formats.", "com.mikhaellopez.circularprogressbar.",
            "com.brabelor.automation.views."};

    /** Layout, then the ids its code finds, each with the class the code casts it to. */
    private static final String[] TABLE = {
        "activity_home category_iv_home_title:ImageView rv_categories:RecyclerView",
        "item_home item_home_iv_thumb:ImageView item_home_iv_new:ImageView item_home_tv_title:TextView shimmer_view_container:ShimmerFrameLayout",
        "activity_category_search toolbar_activity_category_search:Toolbar rv_activity_category_search:RecyclerView ll_ads_activity_category_search:LinearLayout",
        "activity_sub_category toolbar:Toolbar rv_sub_categories:RecyclerView sub_ll_ads:LinearLayout",
        "activity_shayari_list text_toolbar:Toolbar rv_text:RecyclerView ll_ads_container:LinearLayout",
        "text_item text_tv_name:TextView text_artist_name:TextView",
        "activity_shayari_details toolbar_shayari_details:Toolbar tv_shayari_details:TextView ll_ads_container_shayari_details:LinearLayout",
        "activity_campaign iv_close_campaign:ImageView webView_campaign:WebView",
        "activity_base toolbar_base:Toolbar tv_title_toolbar:TextView ll_fragment_container:LinearLayout ll_banner_ads_container_base:LinearLayout"
            + " ll_banner_ad_base:LinearLayout rl_player_base:RelativeLayout tv_song_title_player_base:TextView iv_play_pause_player_base:ImageView"
            + " iv_next_player_base:ImageView iv_previous_player_base:ImageView iv_repeat_player_base:ImageView iv_download_player_base:ImageView"
            + " sb_player_base:SeekBar tv_current_time_base:TextView tv_total_time_base:TextView rl_more_app_icon_base:RelativeLayout"
            + " rl_more_apps_base:RelativeLayout rl_play_store_base:RelativeLayout ll_more_apps_container_base:LinearLayout rv_more_apps_base:RecyclerView",
        "item_more_apps iv_thumb_item_more_app:ImageView",
        "activity_player player_iv_repeat:ImageView player_iv_close:ImageView player_iv_play_pause:ImageView iv_next_player_base:ImageView"
            + " player_iv_previous:ImageView player_iv_download:ImageView tv_current_time_base:TextView tv_total_time_base:TextView"
            + " player_tv_song_title:TextView player_seekbar_song:SeekBar player_pb_loader:ProgressBar player_fl_native_ad:FrameLayout"
            + " anim_view_player:LottieAnimationView",
        "ad_player_native_install player_install_ad_mv_media:MediaView player_install_ad_tv_headline:TextView player_install_ad_tv_body:TextView"
            + " player_install_ad_tv_price:TextView player_install_ad_tv_store:TextView player_install_ad_btn_cta:Button"
            + " player_install_ad_iv_image:ImageView player_install_ad_iv_app_icon:ImageView player_install_ad_rb_stars:RatingBar",
        "ad_player_native_content player_content_ad_tv_headline:TextView player_content_ad_tv_body:TextView player_content_ad_tv_advertiser:TextView"
            + " player_content_ad_tv_cta:TextView player_content_ad_iv_image:ImageView player_content_ad_iv_logo:ImageView",
        "native_list_ad_install player_install_ad_tv_headline:TextView player_install_ad_tv_body:TextView player_install_ad_tv_price:TextView"
            + " player_install_ad_tv_store:TextView player_install_ad_btn_cta:Button player_install_ad_iv_app_icon:ImageView player_install_ad_rb_stars:RatingBar",
        "native_list_ad_content player_content_ad_tv_headline:TextView player_content_ad_tv_body:TextView player_content_ad_tv_advertiser:TextView"
            + " player_content_ad_iv_image:ImageView player_content_ad_iv_logo:ImageView player_content_ad_tv_cta:TextView",
        "activity_video vv_video_player:VideoView",
        "activity_photo toolbar_photo_activity:Toolbar viewpager_photo_activity:ViewPager ll_ads_photo_activity:LinearLayout",
        "item_photo iv_touch_photo_item:TouchImageView",
        "activity_feedback feedback_toolbar:Toolbar feedback_rb_design:RatingBar feedback_rb_content:RatingBar feedback_rb_technical:RatingBar"
            + " feedback_rb_low:RadioButton feedback_rb_medium:RadioButton feedback_rb_high:RadioButton feedback_et_comments:EditText feedback_btn_submit:Button",
        "activity_rateus rate_us_tv_poor:ImageView rate_us_tv_average:ImageView rate_us_tv_good:ImageView",
        "fragment_about_us about_us_tv_rate:TextView about_us_iv_client:ImageView about_us_iv_brabelor:ImageView about_us_tv_about:TextView",
        "fragment_callertune_dialogue tv_callertune_title:TextView btn_activate_callertune:Button spinner_callertune_carrier:Spinner",
        "fragment_download rl_tab_container_download:RelativeLayout tv_tab_audio_download:TextView tv_tab_video_download:TextView"
            + " rv_downloaded_audio:RecyclerView rv_downloaded_video:RecyclerView",
        "item_download_audio tv_title_item_downloaded:TextView tv_artist_item_downloaded:TextView iv_favourite_downloaded:LottieAnimationView"
            + " iv_play_pause_item_downloaded:LottieAnimationView iv_ringtone_item_downloaded:ImageView rl_native_view_item_downloaded:RelativeLayout"
            + " fl_native_ad_item_downloaded:FrameLayout pb_native_ad_item_downloaded:ProgressBar",
        "item_download_video iv_thumb_item_downloaded_video:ImageView tv_title_item_downloaded_video:TextView tv_artist_item_downloaded_video:TextView",
        "fragment_favourite favourite_rv_favourite_songs:RecyclerView",
        "item_favourites favourite_item_tv_title:TextView favourite_item_tv_artist:TextView favourite_item_pb_download:ProgressBar"
            + " favourite_item_iv_download:ImageView favourite_item_iv_download_cancel:ImageView favourite_item_iv_ringtone:ImageView"
            + " favourite_item_iv_favourite:LottieAnimationView favourite_item_iv_play_pause:LottieAnimationView"
            + " favourite_item_rl_root_native_ads:RelativeLayout favourite_item_fl_native_ad:FrameLayout favourite_item_pb_native_ads:ProgressBar",
        "fragment_song_list rv_song_list:RecyclerView",
        "item_song_list tv_title_item_songs_list:TextView tv_artist_item_songs_list:TextView pb_item_songs_list:ProgressBar"
            + " iv_download_item_songs_list:ImageView iv_download_cancel_item_songs_list:ImageView iv_ringtone_item_songs_list:ImageView"
            + " iv_caller_tune_item_songs_list:ImageView iv_favourite_item_songs_list:LottieAnimationView iv_play_pause_item_songs_list:LottieAnimationView"
            + " rl_native_view_item_songs_list:RelativeLayout fl_native_ad_item_songs_list:FrameLayout pb_native_ad_item_songs_list:ProgressBar",
        "fragment_songs_list_pager rl_tab_container_pager:RelativeLayout rl_pager_english:RelativeLayout rl_pager_hindi:RelativeLayout"
            + " tv_tab_english:TextView tv_tab_hindi:TextView tv_page_pager_english:TextView tv_page_pager_hindi:TextView vp_english:ViewPager"
            + " vp_hindi:ViewPager iv_left_pager_english:ImageView iv_right_pager_english:ImageView iv_left_pager_hindi:ImageView iv_right_pager_hindi:ImageView",
        "item_songs_pager rv_pager_item_song_pager:RecyclerView",
        "fragment_video video_rv_list:RecyclerView",
        "item_video video_iv_photo:ImageView video_iv_download:ImageView video_iv_download_cancel:ImageView video_iv_play_pause:ImageView"
            + " video_tv_title:TextView video_pb_download:ProgressBar shimmer_view_container:ShimmerFrameLayout",
        "fragment_wallpaper rc_wallpapers_fragment:RecyclerView",
        "item_wallpaper iv_wallpaper_thumb_wallpaper_item:ImageView iv_download_wallpaper_item:ImageView"
            + " circular_progress_bar_wallpaper_item:CircularProgressBar view_blur_wallpaper_item:View shimmer_view_container:ShimmerFrameLayout",
        "custom_iap_done iap_tv_ok:TextView",
    };

    @Test
    public void everyLayoutInflatesWithTheViewsItsCodeFinds() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        activity.setTheme(R.style.AppTheme);
        for (String row : TABLE) {
            String[] parts = row.split(" ");
            int layout = R.layout.class.getField(parts[0]).getInt(null);
            View root = activity.getLayoutInflater().inflate(layout, new FrameLayout(activity), false);
            for (int i = 1; i < parts.length; i++) {
                String[] idCls = parts[i].split(":");
                View v = root.findViewById(R.id.class.getField(idCls[0]).getInt(null));
                assertNotNull(row + " -> " + idCls[0], v);
                assertTrue(parts[0] + " " + idCls[0] + " is " + v.getClass(), cls(idCls[1]).isInstance(v));
            }
        }
        activity.setContentView(R.layout.activity_youtube);
        assertNotNull(activity.getFragmentManager().findFragmentById(R.id.youtube_fragment));
        assertNotNull(LottieCompositionFactory.fromRawResSync(activity, R.raw.heart).getValue());
        assertNotNull(LottieCompositionFactory.fromRawResSync(activity, R.raw.music_spectrum).getValue());
    }

    private static Class<?> cls(String simple) {
        for (String p : PKGS) {
            try {
                return Class.forName(p + simple);
            } catch (ClassNotFoundException ignored) {
                // try the next package
            }
        }
        throw new AssertionError("no class " + simple);
    }

    @Test
    public void shippedContentParsesWithACategoryOfEveryType() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        AudioContainer c = new Gson().fromJson(new InputStreamReader(
                activity.getAssets().open(activity.getString(R.string.Json_name_in_assets)), "UTF-8"), AudioContainer.class);
        assertEquals("APP_CATEGORY", c.getiAppCategory());
        Set<String> types = new HashSet<>();
        Set<String> titles = new HashSet<>();
        for (CategoryModelClass cat : c.getAlCategories()) {
            types.add(cat.getiType());
            titles.add(cat.getTitle().toLowerCase());
        }
        assertEquals(new HashSet<>(Arrays.asList("CATEGORY_SINGLE_LIST", "CATEGORY_PAGER_LIST", "CATEGORY_VIDEO_LIST",
                "CATEGORY_WALLPAPER_LIST", "CATEGORY_FAVOURITE_LIST", "CATEGORY_LYRICS_LIST", "CATEGORY_SUB_CATEGORY_LIST",
                "CATEGORY_SINGLE_LIST_CALLERTUNE", "CATEGORY_PAGER_LIST_CALLERTUNE")), types);
        for (CategoryModelClass sub : c.getAlSubCategories()) {
            assertTrue(titles.contains(sub.getStrCategory().toLowerCase()));
            titles.add(sub.getTitle().toLowerCase());
        }
        for (AudioModelClass a : c.getAlAudio()) {
            assertTrue(a.getStrTitle(), titles.contains(a.getStrCategory().toLowerCase()) && a.getStrLowLink() != null
                    && a.getStrMidLink() != null && Arrays.asList("A", "B").contains(a.getStrTabName()));
        }
        assertEquals("true", c.getAdmobBanner().getIsActive());
        assertNotNull(c.getAdmobBanner().getId());
        assertEquals("false", c.getCampaignAd().getIsActive());
        assertNotNull(c.getInAppPurchase());
    }
}
