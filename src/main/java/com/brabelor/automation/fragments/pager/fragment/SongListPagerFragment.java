package com.brabelor.automation.fragments.pager.fragment;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.brabelor.automation.activities.base.activity.BaseActivity;
import com.brabelor.automation.entities.network.AudioCls;
import com.brabelor.automation.fragments.pager.adapter.SongListPagerAdapter;
import com.brabelor.automation.fragments.pager.adapter.SongsListPagerItemAdapter;
import com.brabelor.automation.fragments.pager.constants.IPagerConstants;
import com.brabelor.automation.fragments.pager.entity.SongsListPagerEntity;
import com.brabelor.automation.fragments.pager.entity.VisibleSongsList;
import com.brabelor.automation.fragments.pager.presenter.SongsListPagerPresenter;
import com.brabelor.automation.fragments.pager.view.FragmentSongsListPagerView;
import com.brabelor.automation.helpers.db.DatabaseHelperFavourites;
import com.brabelor.automation.listeners.DownloadListener;
import com.brabelor.automation.listeners.HighlightListener;
import com.brabelor.automation.listeners.IPagerItemController;
import com.brabelor.automation.utils.MyLog;
import com.brabelor.dm.Downloader;
import com.brabelor.mvp.utilities.common.BaseUtilities;

import java.util.ArrayList;

/**
 * Songs in pages of 50, either in one pager or, when the item has tabs, split into the two tabs
 * its tab names give (the first tab in the "english" views, the second in the "hindi" ones). Row
 * actions go to BaseActivity as in the single list.
 */
public class SongListPagerFragment extends Fragment implements FragmentSongsListPagerView,
        IPagerItemController, DownloadListener, HighlightListener, View.OnClickListener {

    public static final String TAG = "Fragment Song List Pager ";
    private BaseActivity baseActivity;
    private BaseUtilities baseUtilities;
    private DatabaseHelperFavourites databaseHelperFavourites;
    private SongsListPagerEntity songsListPagerEntity;
    private SongsListPagerPresenter songsListPagerPresenter;
    private Context context;

    private ArrayList<AudioCls> songsList;
    private int iHasTabs;
    private String strTabs;
    private boolean isShowCallerTune = false;

    private RelativeLayout rlTabContainer, rlEnglishContainer, rlHindiContainer;
    private TextView tvTabEnglish, tvTabHindi, tvPageEnglish, tvPageHindi;
    private ViewPager vpEnglish, vpHindi;
    private ImageView ivLeftEnglish, ivRightEnglish, ivLeftHindi, ivRightHindi;
    private SongListPagerAdapter englishPagerAdapter, hindiPagerAdapter;

    public SongListPagerFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            this.context = baseActivity = (BaseActivity) context;
            baseActivity.setHighlightListener(this);
            baseActivity.setDownloadListener(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        databaseHelperFavourites = new DatabaseHelperFavourites(context);
        baseUtilities = new BaseUtilities(context);
        songsListPagerPresenter = new SongsListPagerPresenter(this);
        songsListPagerPresenter.initSongsListFragmentPagerEntity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // Without the entity there is no layout, so the activity is asked to finish.
        if (songsListPagerEntity != null) {
            view = inflater.inflate(songsListPagerEntity.iSongsListPagerLayout, container, false);
        } else {
            finishActivity();
            view = super.onCreateView(inflater, container, savedInstanceState);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBundleData();
        initViews(view);
        baseActivity.hideAdView(true);
        // The presenter answers through setEnglishPagerList and, with tabs, setHindiPagerList.
        songsListPagerPresenter.sortPagerSongsList(iHasTabs, strTabs, songsList);
    }

    private void getBundleData() {
        if (getArguments() != null && getArguments().containsKey("POSITION")) {
            int position = getArguments().getInt("POSITION");
            songsList = baseActivity.alHomeItems.get(position).getAlAudio();
            iHasTabs = baseActivity.alHomeItems.get(position).getiHasTabs();
            strTabs = baseActivity.alHomeItems.get(position).getStrTabs();
            isShowCallerTune = baseActivity.alHomeItems.get(position).isCallerTune();
        }
    }

    private void initViews(View view) {
        rlTabContainer = view.findViewById(songsListPagerEntity.iSongListPagerTabContainer);
        tvTabEnglish = view.findViewById(songsListPagerEntity.iSongsListPagerEnglishTab);
        tvTabHindi = view.findViewById(songsListPagerEntity.iSongsListPagerHindiTab);
        rlEnglishContainer = view.findViewById(songsListPagerEntity.iSongListPagerEnglishContainer);
        rlHindiContainer = view.findViewById(songsListPagerEntity.iSongListPagerHindiContainer);
        vpEnglish = view.findViewById(songsListPagerEntity.iSongListPagerEnglish);
        vpHindi = view.findViewById(songsListPagerEntity.iSongListPagerHindi);
        ivLeftEnglish = view.findViewById(songsListPagerEntity.iSongListPagerEnglishLeft);
        ivRightEnglish = view.findViewById(songsListPagerEntity.iSongListPagerEnglishRight);
        ivLeftHindi = view.findViewById(songsListPagerEntity.iSongListPagerHindiLeft);
        ivRightHindi = view.findViewById(songsListPagerEntity.iSongListPagerHindiRight);
        tvPageEnglish = view.findViewById(songsListPagerEntity.iSongListPagerEnglishPage);
        tvPageHindi = view.findViewById(songsListPagerEntity.iSongListPagerHindiPage);

        tvTabEnglish.setOnClickListener(this);
        tvTabHindi.setOnClickListener(this);
        ivLeftEnglish.setOnClickListener(this);
        ivRightEnglish.setOnClickListener(this);
        ivLeftHindi.setOnClickListener(this);
        ivRightHindi.setOnClickListener(this);

        // Shown only once the second tab's list arrives.
        rlTabContainer.setVisibility(View.GONE);
        rlHindiContainer.setVisibility(View.GONE);
        rlEnglishContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void getSongsListEntity(SongsListPagerEntity songsListEntity) {
        this.songsListPagerEntity = songsListEntity;
    }

    @Override
    public void setEnglishPagerList(ArrayList<AudioCls> audioClsList) {
        englishPagerAdapter = setUpPager(vpEnglish, audioClsList, ivLeftEnglish, ivRightEnglish, tvPageEnglish);
    }

    @Override
    public void setHindiPagerList(ArrayList<AudioCls> audioClsList) {
        hindiPagerAdapter = setUpPager(vpHindi, audioClsList, ivLeftHindi, ivRightHindi, tvPageHindi);
        // Tab names come in the order the presenter split the songs, e.g. "English,Hindi".
        String[] tabNames = strTabs.split(",");
        tvTabEnglish.setText(tabNames[0]);
        tvTabHindi.setText(tabNames[1]);
        rlTabContainer.setVisibility(View.VISIBLE);
        showEnglishTab(true);
    }

    private SongListPagerAdapter setUpPager(final ViewPager viewPager, ArrayList<AudioCls> audioList,
                                            final ImageView ivLeft, final ImageView ivRight, final TextView tvPage) {
        final SongListPagerAdapter pagerAdapter = new SongListPagerAdapter(context, audioList, songsListPagerEntity,
                baseUtilities, isShowCallerTune, baseActivity.downloadManager, this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePageControls(viewPager, ivLeft, ivRight, tvPage);
                baseActivity.setAnalyticsData(TAG, IPagerConstants.PAGE_SELECTED + " " + (position + 1));
            }
        });
        updatePageControls(viewPager, ivLeft, ivRight, tvPage);
        return pagerAdapter;
    }

    /**
     * The label reads "page/pages"; an arrow shows only where there is a page on its side.
     */
    private void updatePageControls(ViewPager viewPager, ImageView ivLeft, ImageView ivRight, TextView tvPage) {
        int count = viewPager.getAdapter() != null ? viewPager.getAdapter().getCount() : 0;
        int current = viewPager.getCurrentItem();
        tvPage.setText(count > 0 ? (current + 1) + "/" + count : "");
        ivLeft.setVisibility(current > 0 ? View.VISIBLE : View.INVISIBLE);
        ivRight.setVisibility(current < count - 1 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v == tvTabEnglish) {
            showEnglishTab(true);
        } else if (v == tvTabHindi) {
            showEnglishTab(false);
        } else if (v == ivLeftEnglish) {
            vpEnglish.setCurrentItem(vpEnglish.getCurrentItem() - 1);
        } else if (v == ivRightEnglish) {
            vpEnglish.setCurrentItem(vpEnglish.getCurrentItem() + 1);
        } else if (v == ivLeftHindi) {
            vpHindi.setCurrentItem(vpHindi.getCurrentItem() - 1);
        } else if (v == ivRightHindi) {
            vpHindi.setCurrentItem(vpHindi.getCurrentItem() + 1);
        }
    }

    /**
     * The left or right rounded background marks the selected tab; the other tab gets the
     * transparent style.
     */
    private void showEnglishTab(boolean isEnglish) {
        if (isEnglish) {
            rlEnglishContainer.setVisibility(View.VISIBLE);
            rlHindiContainer.setVisibility(View.GONE);

            tvTabEnglish.setBackgroundResource(songsListPagerEntity.iRoundedLeftBack);
            tvTabEnglish.setTextColor(songsListPagerEntity.iRoundedBackTextColor);
            tvTabHindi.setBackgroundResource(songsListPagerEntity.iRoundedTransparentBack);
            tvTabHindi.setTextColor(songsListPagerEntity.iRoundedTransparentBackTextColor);
        } else {
            rlEnglishContainer.setVisibility(View.GONE);
            rlHindiContainer.setVisibility(View.VISIBLE);

            tvTabEnglish.setBackgroundResource(songsListPagerEntity.iRoundedTransparentBack);
            tvTabEnglish.setTextColor(songsListPagerEntity.iRoundedTransparentBackTextColor);
            tvTabHindi.setBackgroundResource(songsListPagerEntity.iRoundedRightBack);
            tvTabHindi.setTextColor(songsListPagerEntity.iRoundedBackTextColor);
        }
        refreshVisiblePage();
    }

    /**
     * The page on screen: its list, layout manager, adapter and RecyclerView; null before the
     * page is made.
     */
    private VisibleSongsList getVisibleSongsList() {
        boolean isHindi = rlHindiContainer != null && rlHindiContainer.getVisibility() == View.VISIBLE;
        ViewPager viewPager = isHindi ? vpHindi : vpEnglish;
        SongListPagerAdapter pagerAdapter = isHindi ? hindiPagerAdapter : englishPagerAdapter;
        if (pagerAdapter == null || viewPager.getCurrentItem() >= pagerAdapter.getCount()) {
            return null;
        }
        RecyclerView recyclerView;
        try {
            recyclerView = pagerAdapter.getRecyclerView(viewPager.getCurrentItem());
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return null;
        }
        SongsListPagerItemAdapter itemAdapter = (SongsListPagerItemAdapter) recyclerView.getAdapter();
        return new VisibleSongsList(itemAdapter.getSongsList(),
                (LinearLayoutManager) recyclerView.getLayoutManager(), itemAdapter, recyclerView);
    }

    private void refreshVisiblePage() {
        VisibleSongsList visibleSongsList = getVisibleSongsList();
        if (visibleSongsList != null) {
            visibleSongsList.getVisibleListItemAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Rebinds the rows on screen whose link is the url.
     */
    private void refreshVisibleRows(String url) {
        VisibleSongsList visibleSongsList = getVisibleSongsList();
        if (visibleSongsList == null) {
            return;
        }
        ArrayList<AudioCls> visibleList = visibleSongsList.getVisibleSongList();
        int firstVisiblePosition = visibleSongsList.getVisibleLayoutManager().findFirstVisibleItemPosition();
        int lastVisiblePosition = visibleSongsList.getVisibleLayoutManager().findLastVisibleItemPosition();
        for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
            if (i != RecyclerView.NO_POSITION && i < visibleList.size() && visibleList.get(i).getStrSLink().equalsIgnoreCase(url)) {
                visibleSongsList.getVisibleListItemAdapter().notifyItemChanged(i);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshVisiblePage();
    }

    @Override
    public void onPagerItemClicked(int positionPager, ArrayList<AudioCls> mContentList, SongsListPagerItemAdapter parent) {
        baseActivity.playSongFromFragment(TAG, positionPager, mContentList);
        parent.notifyItemChanged(positionPager);
    }

    @Override
    public void onPagerItemRingtoneClicked(int positionPager, ArrayList<AudioCls> mContentList, SongsListPagerItemAdapter songsListPagerItemAdapter, View v) {
        AudioCls audioCls = mContentList.get(positionPager);
        baseActivity.setAsRingTone(TAG, audioCls.getStrSLink(), audioCls.getStrTitle(), audioCls.getStrArtist());
        baseUtilities.playRingtoneAnimation(v);
    }

    @Override
    public void onItemFavouriteClicked(int positionPager, ArrayList<AudioCls> mContentList, SongsListPagerItemAdapter parent, View v) {
        // Favourites are looked up by the song link, so a click toggles the song in or out.
        AudioCls favouriteCls = databaseHelperFavourites.getSong(mContentList.get(positionPager).getStrSLink());
        final LottieAnimationView ivFavouriteAnimation = (LottieAnimationView) v;
        ValueAnimator fadeAnim = null;

        if (favouriteCls != null) {
            if (databaseHelperFavourites.deleteSong(favouriteCls)) {
                fadeAnim = ValueAnimator.ofFloat(1f, 0f).setDuration(1000);
                baseUtilities.showSnackBar("\"" + favouriteCls.getStrTitle() + "\"" + "Song removed from favourites ");
                parent.notifyItemChanged(positionPager);
                baseActivity.setAnalyticsData(TAG, "Song removed from favourites " + favouriteCls.getStrTitle());
            } else {
                baseUtilities.showSnackBar("\"" + favouriteCls.getStrTitle() + "\"" + " Unable to remove song from favourites ");
            }
        } else {
            fadeAnim = ValueAnimator.ofFloat(0f, 1f).setDuration(1500);
            baseUtilities.showSnackBar("\"" + mContentList.get(positionPager).getStrTitle() + "\"" + " Song added to favourites ");
            databaseHelperFavourites.addSong(mContentList.get(positionPager));
            baseActivity.setAnalyticsData(TAG, "Song added to favourites " + mContentList.get(positionPager).getStrTitle());
            parent.notifyItemChanged(positionPager);
        }
        if (fadeAnim != null) {
            fadeAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    ivFavouriteAnimation.setProgress(Math.abs((Float) animation.getAnimatedValue()));
                }
            });
            fadeAnim.start();
        }
    }

    @Override
    public void onPagerItemCallertuneClicked(int positionPager, ArrayList<AudioCls> mContentList, SongsListPagerItemAdapter parent) {
        baseActivity.setCallerTuneFromFragment(mContentList.get(positionPager).getStrTitle(), mContentList.get(positionPager).getAlCallerTuneCls());
    }

    @Override
    public void onPagerItemDownloadClicked(int positionPager, ArrayList<AudioCls> mContentList, SongsListPagerItemAdapter parent) {
        baseActivity.startItemDownloading(TAG, mContentList.get(positionPager).getStrSLink(),
                mContentList.get(positionPager).getStrTitle(), "Audio", positionPager);
        parent.notifyItemChanged(positionPager);
    }

    @Override
    public void onPagerItemDownloadCancelClicked(int positionPager, ArrayList<AudioCls> mContentList, SongsListPagerItemAdapter parent) {
        baseActivity.downloadCancelFragment(mContentList.get(positionPager));
        parent.notifyItemChanged(positionPager);
    }

    @Override
    public void onItemDownloadProgressChanged(String url, int percentProgress) {
        refreshVisibleRows(url);
    }

    @Override
    public void onDownloadStatusChanged(Downloader.DownloadStatus status, String url, String filePath) {
        refreshVisibleRows(url);
        baseActivity.downloadStatusChangeFromFragment(status, url);
        MyLog.d(TAG, "onDownloadStatusChanged status=" + status + " Url=" + url + " filePath=" + filePath);
    }

    @Override
    public void onDownloadAddedToList(String url, int position) {
        // The position is a row of the page the download was started from.
        VisibleSongsList visibleSongsList = getVisibleSongsList();
        if (visibleSongsList != null && position < visibleSongsList.getVisibleSongList().size()) {
            visibleSongsList.getVisibleListItemAdapter().notifyItemChanged(position);
        }
    }

    @Override
    public void highlightOnListItem(int iPosition) {
        // Rows highlight by the playing title, so the page on screen is redrawn whole.
        refreshVisiblePage();
    }

    @Override
    public Context getAppContext() {
        return context;
    }

    @Override
    public void finishActivity() {
        if (baseActivity != null) {
            baseActivity.finishActivity();
        }
    }

    @Override
    public void onStart() {
        baseActivity.setAnalyticsData(TAG, "Started");
        super.onStart();
    }
}
