/*
 * Finds which audio and video items of one home entry have finished downloading and hands them to
 * the downloaded-items view. getDownloadedAudioAndVideo starts an AsyncTask that shows progress on
 * the UI thread, runs both filters on a worker thread, then passes the two lists to the view and
 * hides progress. Each filter reads the entry index from the fragment's "POSITION" argument, takes
 * that entry from the activity's alHomeItems and keeps the items whose link the activity's
 * DownloadManager reports as COMPLETE. initDownloadFragmentEntity separately forwards the
 * downloaded entity held by the shared EntityContainer.
 */
package com.brabelor.automation.fragments.downloaded.presenter;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.util.Log;

import com.brabelor.automation.activities.base.activity.BaseActivity;
import com.brabelor.automation.basecontainer.EntityContainer;
import com.brabelor.automation.entities.network.AudioCls;
import com.brabelor.automation.entities.network.VideoCls;
import com.brabelor.automation.fragments.downloaded.fragment.FragmentDownloaded;
import com.brabelor.automation.fragments.downloaded.view.FragmentDownloadedView;
import com.brabelor.dm.DownloadManager;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class DownloadedPresenter {
    private static final String TAG ="DownloadedPresenter";
    private FragmentDownloadedView fragmentDownloadedView;
    private EntityContainer entityContainer;
    private BaseActivity baseActivity;

    /**
     * The view passed here must be a FragmentDownloaded, because both filters cast it to that
     * class to read its arguments.
     */
    public DownloadedPresenter(FragmentDownloadedView fragmentDownloadedView,BaseActivity baseActivity) {
        entityContainer=EntityContainer.getInstance();
        this.fragmentDownloadedView = fragmentDownloadedView;
        this.baseActivity=baseActivity;
    }

    /**
     * Passes on the downloaded entity; if it is null the activity is finished instead.
     */
    public void initDownloadFragmentEntity() {
        if (entityContainer.getDownloadedEntity() != null) {
            fragmentDownloadedView.getDownloadedEntity(entityContainer.getDownloadedEntity());
        } else {
            fragmentDownloadedView.finishActivity();
        }
    }


    /**
     * A new task is built on every call because an AsyncTask instance can be executed only once.
     */
    public void getDownloadedAudioAndVideo(){
        new FilterDownloadingList().execute();
    }
    @SuppressLint("StaticFieldLeak")
    class FilterDownloadingList extends AsyncTask<Void,Void,Void>{
        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask makes the worker thread's
         * writes visible to the UI thread.
         */
        private ArrayList<AudioCls> downloadedAudioList;
        private ArrayList<VideoCls> downloadedVideoList;
        @Override
        protected Void doInBackground(Void... voids) {
            // Both lists are built one after the other on the same worker thread, so the view
            // receives them together in a single setDownloadedAudioVideo call.
            downloadedAudioList=filterDownloadedAudio();
            downloadedVideoList=filterDownloadedVideo();
            return null;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground starts, so the progress indicator is
            // visible while the lists are filtered.
            fragmentDownloadedView.showProgress();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            fragmentDownloadedView.setDownloadedAudioVideo(downloadedAudioList,downloadedVideoList);
            fragmentDownloadedView.hideProgress();
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Returns an empty list when the arguments are null, lack "POSITION" or hold -1; otherwise the
     * index must be valid for alHomeItems. For example, with three audio items of which only the
     * second reports COMPLETE, the result holds just that item, in list order.
     */
    private ArrayList<AudioCls> filterDownloadedAudio(){
        ArrayList<AudioCls> audioClss=new ArrayList<>();
        FragmentDownloaded fragmentDownloaded=(FragmentDownloaded)fragmentDownloadedView;
        if (fragmentDownloaded.getArguments() != null && fragmentDownloaded.getArguments().containsKey("POSITION")
                && fragmentDownloaded.getArguments().getInt("POSITION") != -1) {

            ArrayList<AudioCls> allAudioList = baseActivity.alHomeItems.get(fragmentDownloaded.getArguments().getInt("POSITION")).getAlAudio();

            long start = System.nanoTime();
            if(allAudioList.size()>0){
                for(int i=0;i<allAudioList.size();i++){
                    if(baseActivity.downloadManager.getStatus(allAudioList.get(i).getStrSLink())==DownloadManager.Status.COMPLETE){
                        audioClss.add(allAudioList.get(i));
                        Log.d(TAG, "--->>>>>>");
                    }
                }
            }
            long finish = System.nanoTime();
            // toSeconds truncates, so a pass taking 800 ms logs 0.
            Log.d(TAG, "Finish Audio: "+TimeUnit.NANOSECONDS.toSeconds(finish-start));
        }

        return audioClss;
    }


    /**
     * Same steps as filterDownloadedAudio, but reads the entry's getAlVideo list and checks each
     * item's getStrVLink.
     */
    private ArrayList<VideoCls> filterDownloadedVideo(){
        ArrayList<VideoCls> videoClss=new ArrayList<>();
        FragmentDownloaded fragmentDownloaded=(FragmentDownloaded)fragmentDownloadedView;

        if (fragmentDownloaded.getArguments() != null && fragmentDownloaded.getArguments().containsKey("POSITION")
                && fragmentDownloaded.getArguments().getInt("POSITION") != -1) {

            ArrayList<VideoCls> allVideoList = baseActivity.alHomeItems.get(fragmentDownloaded.getArguments().getInt("POSITION")).getAlVideo();


            long start = System.nanoTime();
            if(allVideoList.size()>0){
                for(int i=0;i<allVideoList.size();i++){
                    if(baseActivity.downloadManager.getStatus(allVideoList.get(i).getStrVLink())==DownloadManager.Status.COMPLETE){
                        videoClss.add(allVideoList.get(i));
                        Log.d(TAG, "filterDownloadedVideo: ----->");
                    }
                }
            }
            long finish = System.nanoTime();
            Log.d(TAG, "Finish Video: "+TimeUnit.NANOSECONDS.toSeconds(finish-start));
        }
        return videoClss;
    }
}
