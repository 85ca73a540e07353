/*
 * The main screen. It hosts one section of the navigation list (DataContainer's home items) at a
 * time in its fragment container, with a toolbar whose menu icon lists every item, a mini player
 * bar for the songs the lists play, a banner, the more-apps panel and the interstitial and
 * campaign timers. onCreate only builds the BasePresenter and asks it for the BaseEntity; nothing
 * is laid out until setBaseEntity delivers it (or the screen is closed when the registry is
 * empty). The fragments and adapters call back into the public methods below to play, download,
 * set ringtones and caller tunes and open the video screens. Downloads arrive through
 * DownloadActivity's callbacks and go on to the one DownloadListener the current fragment set.
 */
package com.brabelor.automation.activities.base.activity;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brabelor.aescodec.utility.CodecFileUtils;
import com.brabelor.aescodec.utility.EncryptDecryptUtils;
import com.brabelor.automation.activities.base.entity.BaseEntity;
import com.brabelor.automation.activities.base.model.BaseModel;
import com.brabelor.automation.activities.base.presenter.BasePresenter;
import com.brabelor.automation.activities.base.view.BaseActivityView;
import com.brabelor.automation.activities.player.activity.PlayerActivity;
import com.brabelor.automation.activities.videoplayer.activity.VideoPlayerActivity;
import com.brabelor.automation.activities.youtubeplayer.activity.YouTubePlayerActivity;
import com.brabelor.automation.adapters.MoreAppsAdapter;
import com.brabelor.automation.basecontainer.DataContainer;
import com.brabelor.automation.entities.classes.NotificationEnt;
import com.brabelor.automation.entities.network.AudioCls;
import com.brabelor.automation.entities.network.CallerTuneCls;
import com.brabelor.automation.entities.network.HomeItemCls;
import com.brabelor.automation.entities.network.VideoCls;
import com.brabelor.automation.fragments.callertune.fragment.FragmentCallertuneDialog;
import com.brabelor.automation.listeners.DownloadListener;
import com.brabelor.automation.listeners.HighlightListener;
import com.brabelor.automation.listeners.IOnLanguageSelect;
import com.brabelor.automation.utils.LanguageUtil;
import com.brabelor.automation.utils.MyLog;
import com.brabelor.automation.views.BannerAd;
import com.brabelor.dm.DownloadActivity;
import com.brabelor.dm.DownloadManager;
import com.brabelor.dm.Downloader;
import com.brabelor.iap.constants.IAPDetails;
import com.brabelor.iap.payment.InAppMain;
import com.brabelor.mvp.analytics.AnalyticsHelper;
import com.brabelor.mvp.constants.AppConstants;
import com.brabelor.mvp.constants.IBaseConstant;
import com.brabelor.mvp.interfaces.IBaseInterfaces;
import com.brabelor.mvp.utilities.common.BaseUtilities;
import com.brabelor.mvp.utilities.preference.BasePreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class BaseActivity extends DownloadActivity implements BaseActivityView,
        BaseModel.OnBaseActivityListener, IBaseInterfaces, IOnLanguageSelect {

    private static final String TAG = "Base Activity";

    /**
     * Request code of the full player screen, whose result codes are the PLAYER_RESULT_* values.
     */
    private static final int REQUEST_PLAYER = 500;

    /**
     * Title and link of the song the mini player holds; the list adapters compare their rows with
     * the title to mark the playing one, so it starts empty rather than null.
     */
    public static String strSongTitle = "", strSongURL = "";

    /**
     * Field initialisers touch no Context: VideoPlayerPresenter builds a BaseActivity with new
     * only to call decryptVideo.
     */
    public BaseModel baseModel = BaseModel.getInstance();
    public DownloadManager downloadManager;
    public ArrayList<HomeItemCls> alHomeItems;

    private BaseEntity baseEntity;
    private BasePresenter basePresenter;
    private BaseUtilities baseUtilities;
    private BasePreferences basePreferences;
    private DataContainer dataContainer;

    /**
     * The one listener of each kind, set by the fragment on screen; a later fragment replaces it.
     */
    private DownloadListener downloadListener;
    private HighlightListener highlightListener;

    private TextView tvToolbarTitle;
    private LinearLayout llMoreAppsContainer;

    // Mini player
    private View rlPlayer;
    private TextView tvSongTitle, tvCurrentTime, tvTotalTime;
    private ImageView ivPlayPause, ivNext, ivPrevious, ivRepeat, ivDownload;
    private SeekBar sbSong;
    private MediaPlayer mediaPlayer;
    /**
     * True from onPrepared until the player is reset, so start, pause and seek are only asked of
     * a prepared player.
     */
    private boolean bPrepared;
    private ArrayList<AudioCls> alPlayList = new ArrayList<>();
    private int iSongPosition;

    private Handler handler;
    private Runnable runnableProgress, runnableAds, runnableCampaign;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler(Looper.getMainLooper());
        dataContainer = DataContainer.getInstance();
        alHomeItems = dataContainer.getAlHomeItems();
        baseUtilities = new BaseUtilities(this);
        basePreferences = new BasePreferences(this);
        basePresenter = new BasePresenter(this);
        // Calls back setBaseEntity, which lays the screen out, or finishActivity when the id
        // registry is empty.
        basePresenter.getBaseEntity();
    }

    @Override
    public void setBaseEntity(BaseEntity baseEntity) {
        this.baseEntity = baseEntity;
        setContentView(baseEntity.iBaseLayout);
        downloadManager = getDownloadManager();
        setUpToolbar();
        setUpPlayer();
        setUpMoreApps();
        new BannerAd(this).setupAdMob(TAG, findViewById(baseEntity.iBaseBannerAdLayout));
        startTimers();
        showHomeItem(getIntent().getIntExtra(IBaseConstant.FIRST_FRAGMENT_INDEX, 0));
        checkNotificationClick(getIntent());
    }

    /**
     * The category screens start this screen with REORDER_TO_FRONT, so a running instance gets the
     * new section here: the navigation list is read again, as the launcher has just rebuilt it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (baseEntity != null) {
            alHomeItems = dataContainer.getAlHomeItems();
            showHomeItem(intent.getIntExtra(IBaseConstant.FIRST_FRAGMENT_INDEX, 0));
            checkNotificationClick(intent);
        }
    }

    private void setUpToolbar() {
        Toolbar toolbar = findViewById(baseEntity.iBaseToolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        tvToolbarTitle = findViewById(baseEntity.iBaseToolbarTitle);
        // iBaseMenu stays -1 when no menu drawable was given, and then there is no menu.
        if (baseEntity.iBaseMenu != -1) {
            toolbar.setNavigationIcon(baseEntity.iBaseMenu);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMenu();
                }
            });
        }
    }

    /**
     * Lists the titles of the navigation items; picking one shows it.
     */
    private void showMenu() {
        String[] titles = new String[alHomeItems.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = alHomeItems.get(i).getStrTitleText();
        }
        new AlertDialog.Builder(this).setItems(titles, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showHomeItem(which);
            }
        }).show();
    }

    /**
     * Settings, Share App, Ads Free and the language item have no fragment and are routed before
     * settingCurrentFragment, which closes the screen for an item without one (that is how "Home"
     * returns to the category screen).
     */
    private void showHomeItem(int position) {
        if (position < 0 || position >= alHomeItems.size()) {
            return;
        }
        HomeItemCls homeItem = alHomeItems.get(position);
        setAnalyticsData(TAG, homeItem.getStrTitleText());
        if (homeItem.isSettingRequired()) {
            new BaseUtilities(this, this).showStreamingQualityOptionsDialog();
        } else if (homeItem.isShareAppRequired()) {
            shareApp();
        } else if (homeItem.isbInAppRequired()) {
            new InAppMain(this).askForPurchase(IAPDetails.strProductCode);
        } else if (homeItem.isLanguageRequired()) {
            LanguageUtil languageUtil = LanguageUtil.getInstance();
            languageUtil.initLanguageUtil(this);
            languageUtil.setOnLanguageSelection(this);
            languageUtil.showLanguageSelectionDialog();
        } else {
            if (homeItem.getItemFragment() != null) {
                tvToolbarTitle.setText(homeItem.getStrTitleText());
            }
            Bundle bundle = new Bundle();
            bundle.putInt(AppConstants.POSITION, position);
            basePresenter.settingCurrentFragment(homeItem.getItemFragment(), homeItem.getStrTitleText(), bundle);
        }
    }

    private void shareApp() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(baseEntity.iShareType);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, baseEntity.iShareSubject);
        shareIntent.putExtra(Intent.EXTRA_TITLE, baseEntity.iShareTitle);
        shareIntent.putExtra(Intent.EXTRA_TEXT, baseEntity.iShareText);
        startActivity(Intent.createChooser(shareIntent, baseEntity.iChooserTitle));
    }

    @Override
    public void replaceFragment(Fragment fragment, String fragmentName) {
        getSupportFragmentManager().beginTransaction()
                .replace(baseEntity.iBaseFragmentContainer, fragment, fragmentName).commit();
    }

    // ----------------------------------------------------------------------------------------
    // Mini player
    // ----------------------------------------------------------------------------------------

    private void setUpPlayer() {
        rlPlayer = findViewById(baseEntity.iBasePlayerLayout);
        tvSongTitle = findViewById(baseEntity.iBasePlayerTitle);
        tvCurrentTime = findViewById(baseEntity.iBasePlayerCurrentTime);
        tvTotalTime = findViewById(baseEntity.iBasePlayerTotalTime);
        ivPlayPause = findViewById(baseEntity.iBasePlayerPlayPause);
        ivNext = findViewById(baseEntity.iBasePlayerNext);
        ivPrevious = findViewById(baseEntity.iBasePlayerPrevious);
        ivRepeat = findViewById(baseEntity.iBasePlayerRepeat);
        ivDownload = findViewById(baseEntity.iBasePlayerDownload);
        sbSong = findViewById(baseEntity.iBasePlayerSeekBar);
        // The bar shows once a song is played.
        rlPlayer.setVisibility(View.GONE);

        View.OnClickListener playerClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == ivPlayPause) {
                    playPause();
                } else if (v == ivNext) {
                    playNext();
                } else if (v == ivPrevious) {
                    playPrevious();
                } else if (v == ivRepeat) {
                    changeRepeatMode();
                } else if (v == ivDownload) {
                    downloadPlayingSong();
                } else if (v == rlPlayer) {
                    openPlayerScreen();
                }
            }
        };
        rlPlayer.setOnClickListener(playerClickListener);
        ivPlayPause.setOnClickListener(playerClickListener);
        ivNext.setOnClickListener(playerClickListener);
        ivPrevious.setOnClickListener(playerClickListener);
        ivDownload.setOnClickListener(playerClickListener);
        if (baseEntity.isSongRepeatRequired) {
            ivRepeat.setOnClickListener(playerClickListener);
            ivRepeat.setImageResource(getRepeatIcon());
        } else {
            ivRepeat.setVisibility(View.GONE);
        }
        sbSong.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && bPrepared) {
                    mediaPlayer.seekTo(progress);
                    tvCurrentTime.setText(baseUtilities.getTimeInMMSS(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                bPrepared = true;
                mp.start();
                ivPlayPause.setImageResource(baseEntity.iBasePlayerPauseIcon);
                sbSong.setMax(mp.getDuration());
                tvTotalTime.setText(baseUtilities.getTimeInMMSS(mp.getDuration()));
                updateProgress();
                notifyHighlight(iSongPosition);
                showSongNotification();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onSongCompleted();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Handled here, so the player does not go on to onCompletion and the next song.
                bPrepared = false;
                ivPlayPause.setImageResource(baseEntity.iBasePlayerPlayIcon);
                baseUtilities.showSnackBar(AppConstants.ServerErrorMessage);
                return true;
            }
        });
        // PlayerActivity reads the player and asks this screen whether it plays, every second.
        baseModel.setMediaPlayer(mediaPlayer);
        baseModel.setOnBaseActivityListener(this);
    }

    public void playSongFromFragment(String tag, int position, ArrayList<AudioCls> alSongs) {
        alPlayList = alSongs;
        iSongPosition = position;
        setAnalyticsData(tag, IBaseConstant.STRING_SONG_PLAYING + alSongs.get(position).getStrTitle());
        playSong();
    }

    /**
     * Plays the song at iSongPosition: the downloaded copy, decrypted, when the manager has it
     * complete, else the stream.
     */
    private void playSong() {
        int iPrevious = iSongPosition;
        AudioCls audioCls = alPlayList.get(iSongPosition);
        strSongTitle = audioCls.getStrTitle();
        strSongURL = audioCls.getStrSLink();
        resetPlayer();
        rlPlayer.setVisibility(View.VISIBLE);
        tvSongTitle.setText(strSongTitle);
        refreshPlayerDownloadIcon();
        notifyHighlight(iPrevious);
        if (downloadManager.getStatus(strSongURL) == DownloadManager.Status.COMPLETE) {
            final String songUrl = strSongURL;
            decryptVideo(this, downloadManager.getFilePath(songUrl), songUrl, new EncryptDecryptUtils.DecryptionCallback() {
                @Override
                public void OnDecryptionSuccess(Object decryptedFile) {
                    // Another song may have been picked while this one was decrypted.
                    if (songUrl.equals(strSongURL)) {
                        prepareMediaPlayer(decryptedFile != null ? (String) decryptedFile : songUrl);
                    }
                }

                @Override
                public void OnDecryptionProgress(int decryptionProgress) {
                }
            });
        } else if (baseUtilities.isOnline()) {
            prepareMediaPlayer(strSongURL);
        } else {
            baseUtilities.showSnackBar(IBaseConstant.NetworkNotAvailable);
        }
    }

    private void prepareMediaPlayer(String source) {
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(source);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            MyLog.e(TAG, "prepareMediaPlayer " + e.getMessage());
            baseUtilities.showSnackBar(AppConstants.ServerErrorMessage);
        }
    }

    private void resetPlayer() {
        bPrepared = false;
        handler.removeCallbacks(runnableProgress);
        mediaPlayer.reset();
        ivPlayPause.setImageResource(baseEntity.iBasePlayerPlayIcon);
        sbSong.setProgress(0);
        tvCurrentTime.setText(baseUtilities.getTimeInMMSS(0));
        tvTotalTime.setText(baseUtilities.getTimeInMMSS(0));
    }

    /**
     * Moves the seek bar and the time once a second while the song plays.
     */
    private void updateProgress() {
        handler.removeCallbacks(runnableProgress);
        if (bPrepared && mediaPlayer.isPlaying()) {
            sbSong.setProgress(mediaPlayer.getCurrentPosition());
            tvCurrentTime.setText(baseUtilities.getTimeInMMSS(mediaPlayer.getCurrentPosition()));
            runnableProgress = new Runnable() {
                @Override
                public void run() {
                    updateProgress();
                }
            };
            handler.postDelayed(runnableProgress, 1000L);
        }
    }

    /**
     * Repeat ONE plays the song again, repeat ALL goes on to the next and from the last to the
     * first, repeat OFF goes on to the next and stops after the last.
     */
    private void onSongCompleted() {
        int repeatMode = getRepeatMode();
        if (repeatMode == 1) {
            playSong();
        } else if (repeatMode == 2 || iSongPosition < alPlayList.size() - 1) {
            playNext();
        } else {
            resetPlayer();
            removeNotification();
            notifyHighlight(iSongPosition);
        }
    }

    private void playPause() {
        if (!bPrepared) {
            // Nothing is prepared (a stopped or failed song): the bar's song is played again.
            if (!alPlayList.isEmpty()) {
                playSong();
            }
            return;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            ivPlayPause.setImageResource(baseEntity.iBasePlayerPlayIcon);
            removeNotification();
        } else {
            mediaPlayer.start();
            ivPlayPause.setImageResource(baseEntity.iBasePlayerPauseIcon);
            updateProgress();
            showSongNotification();
        }
        setAnalyticsData(TAG, IBaseConstant.STRING_PLAY_PAUSE_BUTTON_CLICK + strSongTitle);
        notifyHighlight(iSongPosition);
    }

    private void playNext() {
        if (alPlayList.isEmpty()) {
            baseUtilities.showSnackBar(AppConstants.SongsNotAvailable);
            return;
        }
        iSongPosition = (iSongPosition + 1) % alPlayList.size();
        setAnalyticsData(TAG, IBaseConstant.STRING_NEXT_BUTTON_CLICK + alPlayList.get(iSongPosition).getStrTitle());
        playSong();
    }

    private void playPrevious() {
        if (alPlayList.isEmpty()) {
            baseUtilities.showSnackBar(AppConstants.SongsNotAvailable);
            return;
        }
        iSongPosition = iSongPosition > 0 ? iSongPosition - 1 : alPlayList.size() - 1;
        setAnalyticsData(TAG, IBaseConstant.STRING_PREV_BUTTON_CLICK + alPlayList.get(iSongPosition).getStrTitle());
        playSong();
    }

    /**
     * 0 = repeat off, 1 = repeat one, 2 = repeat all, from the repeat preferences.
     */
    private int getRepeatMode() {
        if (basePreferences.getSavedBoolean(IBaseConstant.PREF_REPEAT_ONE)) {
            return 1;
        } else if (basePreferences.getSavedBoolean(IBaseConstant.PREF_REPEAT_ALL)) {
            return 2;
        }
        return 0;
    }

    private int getRepeatIcon() {
        int repeatMode = getRepeatMode();
        return repeatMode == 1 ? baseEntity.iBasePlayerRepeatOne
                : repeatMode == 2 ? baseEntity.iBasePlayerRepeatAll : baseEntity.iBasePlayerRepeatOff;
    }

    /**
     * Off, then one, then all, then off again.
     */
    private void changeRepeatMode() {
        int repeatMode = (getRepeatMode() + 1) % 3;
        basePreferences.saveBoolean(IBaseConstant.PREF_REPEAT_ONE, repeatMode == 1);
        basePreferences.saveBoolean(IBaseConstant.PREF_REPEAT_ALL, repeatMode == 2);
        ivRepeat.setImageResource(getRepeatIcon());
        baseUtilities.showToast(repeatMode == 1 ? IBaseConstant.TOAST_REPEAT_ONE
                : repeatMode == 2 ? IBaseConstant.TOAST_REPEAT_ALL : IBaseConstant.TOAST_REPEAT_OFF);
    }

    private void downloadPlayingSong() {
        setAnalyticsData(TAG, IBaseConstant.STRING_DOWNLOAD_BUTTON_CLICK + strSongTitle);
        startItemDownloading(TAG, strSongURL, strSongTitle, IBaseConstant.AUDIO, iSongPosition);
    }

    /**
     * The bar's download icon shows only while the playing song is neither downloaded nor on its
     * way.
     */
    private void refreshPlayerDownloadIcon() {
        DownloadManager.Status status = downloadManager.getStatus(strSongURL);
        ivDownload.setVisibility(status == DownloadManager.Status.INCOMPLETE ? View.VISIBLE : View.GONE);
    }

    private void openPlayerScreen() {
        Intent playerIntent = new Intent(this, PlayerActivity.class);
        playerIntent.putExtra(IBaseConstant.PLAYER_SONG_TITLE, strSongTitle);
        playerIntent.putExtra(IBaseConstant.PLAYER_REPEAT, getRepeatIcon());
        startActivityForResult(playerIntent, REQUEST_PLAYER);
    }

    /**
     * PlayerActivity finishes with the code of the button pressed there.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PLAYER || baseEntity == null) {
            return;
        }
        switch (resultCode) {
            case IBaseConstant.PLAYER_RESULT_PLAY_PAUSE_CLICKED:
                playPause();
                break;
            case IBaseConstant.PLAYER_RESULT_PREVIOUS_CLICKED:
                playPrevious();
                break;
            case IBaseConstant.PLAYER_RESULT_NEXT_CLICKED:
                playNext();
                break;
            case IBaseConstant.PLAYER_RESULT_DOWNLOAD_CLICKED:
                downloadPlayingSong();
                break;
            case IBaseConstant.PLAYER_RESULT_REPEAT:
                if (baseEntity.isSongRepeatRequired) {
                    changeRepeatMode();
                }
                break;
            default:
                break;
        }
    }

    private void notifyHighlight(int position) {
        if (highlightListener != null) {
            highlightListener.highlightOnListItem(position);
        }
    }

    /**
     * The "song playing" notification; a tap on it opens the parent class the entity names
     * (SplashActivity).
     */
    private void showSongNotification() {
        if (!baseEntity.isSongPlayingNotificationRequired || baseEntity.notificationEnt == null) {
            return;
        }
        NotificationEnt notificationEnt = baseEntity.notificationEnt;
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        String channelId = getPackageName();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                    notificationEnt.iNotificationTitle, NotificationManager.IMPORTANCE_LOW));
        }
        Intent intent = new Intent();
        intent.setComponent(ComponentName.unflattenFromString(notificationEnt.iNotificationParentClass));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
        Notification notification = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(notificationEnt.iNotificationSmallIcon)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), notificationEnt.iNotificationLargeIcon))
                .setContentTitle(notificationEnt.iNotificationTitle)
                .setTicker(notificationEnt.iNotificationTicker)
                .setContentText(IBaseConstant.STRING_NOW_PLAYING + strSongTitle)
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .build();
        notificationManager.notify(IBaseConstant.NotificationID, notification);
    }

    public void removeNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(IBaseConstant.NotificationID);
        }
    }

    /**
     * Pauses the song (a video is about to play); the bar's play button goes on with it.
     */
    public void stopMediaPlayer() {
        if (checkMediaPlayerPlaying()) {
            mediaPlayer.pause();
            ivPlayPause.setImageResource(baseEntity.iBasePlayerPlayIcon);
            removeNotification();
            notifyHighlight(iSongPosition);
        }
    }

    @Override
    public boolean checkMediaPlayerPlaying() {
        try {
            return mediaPlayer != null && bPrepared && mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    @Override
    public void stopPlayerPlaying() {
        stopMediaPlayer();
    }

    @Override
    public boolean checkPlayerPlaying() {
        return checkMediaPlayerPlaying();
    }

    public void hidePlayer(boolean isHide) {
        rlPlayer.setVisibility(isHide || strSongURL.isEmpty() ? View.GONE : View.VISIBLE);
    }

    // ----------------------------------------------------------------------------------------
    // Downloads
    // ----------------------------------------------------------------------------------------

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void setHighlightListener(HighlightListener highlightListener) {
        this.highlightListener = highlightListener;
    }

    /**
     * Queues a download after the checks: the queue limit, the network, an existing download and
     * the free space for the file (asked of the server, so the item is queued when that answer
     * arrives). type is the folder: "Audio", "Video" or "Wallpapers".
     */
    public void startItemDownloading(final String tag, final String url, final String name, final String type, final int position) {
        if (downloadManager.getDownloadList().size() >= IBaseConstant.MAX_DOWNLOADS) {
            baseUtilities.showSnackBar(IBaseConstant.DOWNLOAD_MESSAGE);
            return;
        }
        if (!baseUtilities.isOnline()) {
            baseUtilities.showSnackBar(IBaseConstant.NetworkNotAvailable);
            return;
        }
        DownloadManager.Status status = downloadManager.getStatus(url);
        if (status == DownloadManager.Status.COMPLETE) {
            baseUtilities.showSnackBar("\"" + name + "\"" + IBaseConstant.STRING_SONG_DOWNLOADED);
            return;
        }
        if (status == DownloadManager.Status.IN_QUEUE || status == DownloadManager.Status.IN_PROGRESS) {
            baseUtilities.showSnackBar(IBaseConstant.SONG_DOWNLOAD_SHORTLY);
            return;
        }
        baseUtilities.getFreeFileSizeMBFromURL(url, new BaseUtilities.OnFreeSpaceCallback() {
            @Override
            public void isFreeSpaceAvailable(boolean isAvailable) {
                if (!isAvailable) {
                    baseUtilities.showSnackBar(IBaseConstant.STRING_SPACE_NOT_AVAILABLE);
                } else if (downloadManager.startDownload(url, name, type)) {
                    setAnalyticsData(tag, (type.equals(IBaseConstant.VIDEO) ? IBaseConstant.VIDEO_DOWNLOADING
                            : IBaseConstant.STRING_DOWNLOAD_BUTTON_CLICK) + name);
                    baseUtilities.showSnackBar(IBaseConstant.SONG_DOWNLOAD_ADD);
                    if (downloadListener != null) {
                        downloadListener.onDownloadAddedToList(url, position);
                    }
                    if (url.equals(strSongURL)) {
                        refreshPlayerDownloadIcon();
                    }
                }
            }
        });
    }

    public void downloadCancelFragment(AudioCls audioCls) {
        String url = audioCls.getStrSLink();
        DownloadManager.Status status = downloadManager.getStatus(url);
        downloadManager.cancelDownload(url);
        baseModel.getProgressMapBase().remove(url);
        if (status == DownloadManager.Status.IN_PROGRESS || status == DownloadManager.Status.IN_QUEUE) {
            baseUtilities.showSnackBar(IBaseConstant.SONG_DOWNLOAD_CANCEL);
            setAnalyticsData(TAG, IBaseConstant.SONG_DOWNLOAD_CANCEL + " " + audioCls.getStrTitle());
        }
    }

    /**
     * The fragments pass each status change back here; the bar's download icon follows the
     * playing song.
     */
    public void downloadStatusChangeFromFragment(Downloader.DownloadStatus status, String url) {
        if (baseEntity != null && url != null && url.equals(strSongURL)) {
            refreshPlayerDownloadIcon();
        }
    }

    @Override
    public void onItemDownloadProgressChanged(String url, int percent) {
        baseModel.getProgressMapBase().put(url, percent);
        if (downloadListener != null) {
            downloadListener.onItemDownloadProgressChanged(url, percent);
        }
    }

    /**
     * A finished song or video (its folder is "Audio" or "Video") is encrypted in place, with its
     * URL as the id; wallpapers stay plain. The listener hears of the change at once.
     */
    @Override
    public void onDownloadStatusChanged(Downloader.DownloadStatus status, String url, String filePath) {
        baseModel.getProgressMapBase().remove(url);
        if (status == Downloader.DownloadStatus.COMPLETE && AppConstants.IS_ENCODING_REQUIRED && filePath != null) {
            final File file = new File(filePath);
            String folder = file.getParentFile() != null ? file.getParentFile().getName() : "";
            if (folder.equals(IBaseConstant.AUDIO) || folder.equals(IBaseConstant.VIDEO)) {
                EncryptDecryptUtils.getInstance().init(this).encodeConceal(filePath, file.getName(), url,
                        new EncryptDecryptUtils.EncryptionCallback() {
                            @Override
                            public void OnEncryptionSuccess(boolean isEncrypted) {
                                MyLog.d(TAG, "Encrypted " + isEncrypted + " " + file.getName());
                            }

                            @Override
                            public void OnEncryptionProgress(int encryptionProgress) {
                            }
                        });
            }
        }
        if (downloadListener != null) {
            downloadListener.onDownloadStatusChanged(status, url, filePath);
        }
    }

    @Override
    public void onDownloadStatusChanged(DownloadManager.Status status, String url, String filePath) {
        if (baseEntity != null && url.equals(strSongURL)) {
            refreshPlayerDownloadIcon();
        }
    }

    /**
     * Decrypts a downloaded file into the app's temp folder and hands its path to the callback
     * on the main thread; a file that was never encrypted is handed over as it is, and a failure
     * gives null. Uses only its arguments, so it also works on a BaseActivity made with new.
     */
    public void decryptVideo(Context context, String strFilePath, String strUrl, EncryptDecryptUtils.DecryptionCallback decryptionCallback) {
        EncryptDecryptUtils encryptDecryptUtils = EncryptDecryptUtils.getInstance().init(context);
        try {
            if (encryptDecryptUtils.checkIfAlreadyEncoded(strUrl)) {
                encryptDecryptUtils.decodeConceal(context, false, strFilePath, new File(strFilePath).getName(), strUrl, decryptionCallback);
            } else {
                decryptionCallback.OnDecryptionSuccess(strFilePath);
            }
        } catch (Exception e) {
            MyLog.e(TAG, "decryptVideo " + e.getMessage());
            decryptionCallback.OnDecryptionSuccess(null);
        }
    }

    // ----------------------------------------------------------------------------------------
    // Ringtone, caller tune, videos
    // ----------------------------------------------------------------------------------------

    /**
     * The downloaded song, decrypted, is copied to the app's Ringtones folder, added to the media
     * store and made the default ringtone.
     */
    public void setAsRingTone(final String tag, final String url, final String title, final String artist) {
        if (downloadManager.getStatus(url) != DownloadManager.Status.COMPLETE) {
            baseUtilities.showSnackBar(IBaseConstant.RINGTONE_SET_NOT_SUCCESS);
            return;
        }
        decryptVideo(this, downloadManager.getFilePath(url), url, new EncryptDecryptUtils.DecryptionCallback() {
            @Override
            public void OnDecryptionSuccess(Object decryptedFile) {
                if (decryptedFile != null && setRingtoneFile((String) decryptedFile, baseUtilities.getFileNameFromUrl(url), title, artist)) {
                    baseUtilities.showSnackBar(IBaseConstant.RINGTONE_SET_SUCCESS);
                    setAnalyticsData(tag, IBaseConstant.RINGTONE_SET_SUCCESS + title);
                } else {
                    baseUtilities.showSnackBar(IBaseConstant.RINGTONE_SET_NOT_SUCCESS);
                }
            }

            @Override
            public void OnDecryptionProgress(int decryptionProgress) {
            }
        });
    }

    private boolean setRingtoneFile(String sourcePath, String fileName, String title, String artist) {
        try {
            File ringtoneFile = new File(getExternalFilesDir(Environment.DIRECTORY_RINGTONES), fileName);
            try (InputStream inputStream = new FileInputStream(sourcePath);
                 OutputStream outputStream = new FileOutputStream(ringtoneFile)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, len);
                }
            }

            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, ringtoneFile.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, title);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
            values.put(MediaStore.Audio.AudioColumns.ARTIST, artist);
            values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, true);
            Uri ringtoneUri = getContentResolver().insert(
                    MediaStore.Audio.Media.getContentUriForPath(ringtoneFile.getAbsolutePath()), values);
            RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, ringtoneUri);
            return ringtoneUri != null
                    && ringtoneUri.equals(RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE));
        } catch (Exception e) {
            MyLog.e(TAG, "setRingtoneFile " + e.getMessage());
            return false;
        }
    }

    public void setCallerTuneFromFragment(String title, ArrayList<CallerTuneCls> alCallerTunes) {
        FragmentCallertuneDialog callertuneDialog = new FragmentCallertuneDialog();
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.TITLE, title);
        bundle.putParcelableArrayList(AppConstants.CALLER_TUNE, alCallerTunes);
        callertuneDialog.setArguments(bundle);
        callertuneDialog.show(getSupportFragmentManager(), FragmentCallertuneDialog.TAG);
    }

    /**
     * As FragmentVideoList opens a video: the downloaded file when it is still there, else the
     * stream while online.
     */
    public void playVideoFromFragment(String tag, VideoCls videoCls) {
        stopMediaPlayer();
        setAnalyticsData(tag, IBaseConstant.VIDEO_PLAYING + videoCls.getStrTitle());
        showInterstitialAd(false);
        String url = videoCls.getStrVLink();
        Intent intent = new Intent(this, VideoPlayerActivity.class);
        intent.putExtra(IBaseConstant.VIDEO_URL, url);
        intent.putExtra(IBaseConstant.VIDEO_NAME, videoCls.getStrTitle());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (downloadManager.getStatus(url) == DownloadManager.Status.COMPLETE
                && new File(downloadManager.getFilePath(url)).exists()) {
            intent.putExtra(IBaseConstant.LOCAL_VIDEO, true);
            intent.putExtra(IBaseConstant.VIDEO_LOCAL_PATH, downloadManager.getFilePath(url));
            startActivity(intent);
        } else {
            intent.putExtra(IBaseConstant.LOCAL_VIDEO, false);
            if (baseUtilities.isOnline()) {
                startActivity(intent);
            } else {
                baseUtilities.showSnackBar(AppConstants.NetworkNotAvailable);
            }
        }
    }

    public void playYouTubeVideoFromFragment(String tag, VideoCls videoCls) {
        stopMediaPlayer();
        setAnalyticsData(tag, IBaseConstant.VIDEO_PLAYING + videoCls.getStrTitle());
        showInterstitialAd(false);
        Intent intent = new Intent(this, YouTubePlayerActivity.class);
        intent.putExtra(IBaseConstant.YOUTUBE_VIDEO_URL, videoCls.getStrVLink());
        intent.putExtra(IBaseConstant.YOUTUBE_VIDEO_NAME, videoCls.getStrTitle());
        startActivity(intent);
    }

    // ----------------------------------------------------------------------------------------
    // Ads and more apps
    // ----------------------------------------------------------------------------------------

    /**
     * Hides (true) or shows (false) the banner; the song lists hide it.
     */
    public void hideAdView(boolean isHide) {
        findViewById(baseEntity.iBaseBannerAdContainer).setVisibility(isHide ? View.GONE : View.VISIBLE);
    }

    /**
     * With true the gate AppConstants.showAds is opened first, so the ad shows as soon as it
     * loads; with false it shows only if the gate is already open.
     */
    public void showInterstitialAd(boolean isShowAtOnce) {
        if (isShowAtOnce) {
            AppConstants.showAds = true;
        }
        basePresenter.showInterstitialAd();
    }

    private void checkNotificationClick(Intent intent) {
        if (intent.getBooleanExtra(IBaseConstant.NOTIFICATION_CLICK, false)) {
            showInterstitialAd(true);
        }
    }

    /**
     * The interstitial comes every iAdsAfterTimeLimit seconds: the ad's close or failure restarts
     * the timer. The campaign screen opens once, after iCampaignAdsAfterTimeLimit seconds.
     */
    private void startTimers() {
        runnableAds = new Runnable() {
            @Override
            public void run() {
                showInterstitialAd(true);
            }
        };
        restartAdsTimer();
        if (AppConstants.bAppCampaignIdActive && baseEntity.campaignClass != null) {
            runnableCampaign = new Runnable() {
                @Override
                public void run() {
                    if (!AppConstants.isCampaignRunning) {
                        startActivity(new Intent(BaseActivity.this, baseEntity.campaignClass));
                    }
                }
            };
            handler.postDelayed(runnableCampaign, AppConstants.iCampaignAdsAfterTimeLimit * 1000L);
        }
    }

    @Override
    public void restartAdsTimer() {
        if (handler != null && runnableAds != null) {
            handler.removeCallbacks(runnableAds);
            handler.postDelayed(runnableAds, AppConstants.iAdsAfterTimeLimit * 1000L);
        }
    }

    private void setUpMoreApps() {
        View ivMoreApps = findViewById(baseEntity.iMoreAppsIcon);
        llMoreAppsContainer = findViewById(baseEntity.iMoreAppsContainer);
        if (!baseEntity.isMoreAppRequired) {
            ivMoreApps.setVisibility(View.GONE);
            return;
        }
        RecyclerView rvMoreApps = findViewById(baseEntity.iMoreAppsList);
        rvMoreApps.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvMoreApps.setAdapter(new MoreAppsAdapter(this, dataContainer.getAlMoreAppsLib(), baseEntity));
        ivMoreApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llMoreAppsContainer.setVisibility(llMoreAppsContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        findViewById(baseEntity.iRelativeLayoutPlayStore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreAppsItemClicked(baseEntity.iPlayStoreLink);
            }
        });
    }

    public void moreAppsItemClicked(String link) {
        llMoreAppsContainer.setVisibility(View.GONE);
        setAnalyticsData(TAG, link);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    // ----------------------------------------------------------------------------------------
    // Settings, language, analytics, life cycle
    // ----------------------------------------------------------------------------------------

    @Override
    public void audioQualitySelected(String quality) {
        setAnalyticsData(TAG, IBaseConstant.AUDIO_QUALITY + " : " + quality);
        baseUtilities.showToast(IBaseConstant.AUDIO_QUALITY);
    }

    @Override
    public void onLanguageChanged() {
        setAnalyticsData(TAG, IBaseConstant.SELECTED_LANGUAGE + " : " + LanguageUtil.getInstance().getLanguageSavedName());
    }

    @Override
    public void onLanguageSelected() {
        setAnalyticsData(TAG, IBaseConstant.SELECTED_LANGUAGE);
    }

    public void setAnalyticsData(String tag, String event) {
        AnalyticsHelper.getInstance(this).TrackEvent(tag, event, event, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsHelper.getInstance(this).onStart(AppConstants.Google_Analytics_ID, TAG + " Started");
    }

    @Override
    public void onStop() {
        AnalyticsHelper.getInstance(this).onStop(TAG + " Stopped");
        super.onStop();
    }

    /**
     * At the task's root (started from the splash) Back asks before leaving; otherwise it returns
     * to the category screen that started this one.
     */
    @Override
    public void onBackPressed() {
        if (!isTaskRoot()) {
            finish();
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage(IBaseConstant.STRING_EXIT_MESSAGE)
                .setCancelable(false)
                .setPositiveButton(IBaseConstant.STRING_DIALOG_POSITIVE_BUTTON, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finishActivity();
                    }
                })
                .setNegativeButton(IBaseConstant.STRING_DIALOG_NEGATIVE_BUTTON, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Releases the player, removes the notification and deletes the decrypted temp files.
     */
    @Override
    protected void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            bPrepared = false;
            baseModel.setMediaPlayer(null);
            strSongTitle = "";
            strSongURL = "";
        }
        removeNotification();
        new CodecFileUtils().deleteTempFolder(this);
        super.onDestroy();
    }

    @Override
    public Context getAppContext() {
        return this;
    }

    @Override
    public void finishActivity() {
        finish();
    }
}
