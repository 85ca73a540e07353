// Stand-in for the YouTube Android Player API's YouTubePlayer (com.google.android.youtube.player):
// the player a Provider hands to its OnInitializedListener, and the listener types.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    void loadVideo(String videoId);

    void loadVideo(String videoId, int timeMillis);

    void play();

    void pause();

    boolean isPlaying();

    int getCurrentTimeMillis();

    /** What initializes players: YouTubePlayerFragment. */
    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
