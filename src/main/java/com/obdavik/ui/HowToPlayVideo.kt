/*
 * Plays the how-to-play video from the URL held in AddFund.u_tube_url with standard media
 * controls, starting playback once the video is prepared.
 */
package com.obdavik.ui

import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.MediaController
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import com.obdavik.R
import com.obdavik.ui.wallet.AddFund

class HowToPlayVideo : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_how_to_play2)
        val vidW : VideoView = findViewById(R.id.videoView)
        val back: ImageView = findViewById(R.id.backButton)

        back.setOnClickListener { onBackPressed() }

        val videoPath: Uri = Uri.parse(AddFund.u_tube_url)
        vidW.setVideoURI(videoPath)
        val mediaController: MediaController = MediaController(this)
        mediaController.setAnchorView(vidW);
        vidW.setMediaController(mediaController);
        // Starting here rather than right after setVideoURI waits until the video is ready to
        // play.
        vidW.setOnPreparedListener { vidW.start()}
        // Completion does nothing, so the screen stays open on the finished video.
        vidW.setOnCompletionListener {  }

    }

}
