// Stand-in for the YouTube Android Player API's YouTubePlayerFragment
// (com.google.android.youtube.player): a framework Fragment (inflatable by a <fragment> tag) with
// an empty view. initialize() hands back, at once, a player that keeps the loaded video id, its
// playing state and its position; nothing is played or rendered.
package com.google.android.youtube.player;

import android.app.Fragment;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class YouTubePlayerFragment extends Fragment implements YouTubePlayer.Provider {

    private final Player player = new Player();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, player, false);
    }

    /** The position runs on with the uptime clock while the video plays. */
    private static final class Player implements YouTubePlayer {

        private String videoId;
        private boolean playing;
        private int positionMillis;
        private long playingSince;

        @Override
        public void loadVideo(String videoId) {
            loadVideo(videoId, 0);
        }

        @Override
        public void loadVideo(String videoId, int timeMillis) {
            this.videoId = videoId;
            positionMillis = timeMillis;
            playing = false;
            play();
        }

        @Override
        public void play() {
            if (!playing) {
                playing = true;
                playingSince = SystemClock.uptimeMillis();
            }
        }

        @Override
        public void pause() {
            positionMillis = getCurrentTimeMillis();
            playing = false;
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }

        @Override
        public int getCurrentTimeMillis() {
            return playing ? positionMillis + (int) (SystemClock.uptimeMillis() - playingSince) : positionMillis;
        }
    }
}
