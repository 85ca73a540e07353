/*
 * Resource ids: iVideoLayout feeds setContentView, and iVideoPlayer locates the VideoView.
 */
package com.brabelor.automation.activities.videoplayer.entity;

/**
 * Model for the Application that encapsulate the values and populate the View.
 */
public class VideoPlayerEntity
{

	public int iVideoLayout;
	public int iVideoPlayer;
}
