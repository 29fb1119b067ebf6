/*
 * Wraps a VideoView inflated from its own layout and passes URI, start, seek, pause and stop calls
 * straight to it. It also reports the end of playback through OnPlayOverListener. Set the URI
 * before calling play or playFrom.
 */
package com.ralvedex.goplay.customer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.ralvedex.goplay.R;

public class PlayVideoView extends RelativeLayout {

    private VideoView videoView;


    public PlayVideoView(Context context) {
        this(context, null);
    }

    public PlayVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        View.inflate(getContext(), R.layout.view_video, this);
        videoView = (VideoView) findViewById(R.id.video_view);
    }
    /**
     * Replaces any earlier completion listener. The given listener is called without a null check,
     * so it must not be null.
     */
    public void setPlayOverListener(final OnPlayOverListener listener){
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                listener.onPlayOver();
            }
        });
    }

    public void setUri(Uri uri) {
        videoView.setVideoURI(uri);
    }

    public void playFrom(int position) {
        // Starts playback, then seeks to the position in milliseconds.
        videoView.start();
        videoView.seekTo(position);
    }
    public void stop(){
        videoView.stopPlayback();
    }
    public void pause(){
        videoView.pause();
    }
    public void play(){
        videoView.start();
    }

    public interface OnPlayOverListener{
        void onPlayOver();
    }
}
