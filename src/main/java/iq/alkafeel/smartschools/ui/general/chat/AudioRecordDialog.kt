/*
 * Records microphone audio to a cache file, plays it back, and then hands the file to a listener
 * or throws it away. A single button moves through three states kept in isRecording and
 * isCanStartPlay: idle, recording, and recorded (where clicks play or pause). initRecorder starts
 * the recorder and a one-second Timer that counts seconds into duration and the on-screen clock,
 * and stopRecord ends both. reset releases the timer, recorder and player; discardRecording also
 * returns the UI to idle, and onStop calls one of the two.
 */
package iq.alkafeel.smartschools.ui.general.chat

import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import iq.alkafeel.smartschools.customs.R
import java.io.IOException
import java.util.Timer
import java.util.TimerTask

class AudioRecordDialog : BottomSheetDialogFragment() {
    private lateinit var btnRecord: ImageView
    private lateinit var audioSend: ImageView
    private lateinit var audioDelete: ImageView
    private lateinit var txtRecordInfo: AppCompatTextView
    private lateinit var audioActionInfo: AppCompatTextView
    private lateinit var closeRecordPanel: AppCompatTextView
    private lateinit var chrRecordDuration: AppCompatTextView
    private var mediaPlayer: MediaPlayer? = null
    private var mediaRecorder: MediaRecorder? = null
    /**
     * Assigned only in startRecord. If stopRecord runs before that, reading it throws, and the
     * outer catch in stopRecord swallows the error.
     */
    private lateinit var timerTask: TimerTask
    /**
     * Replaced in each startRecord because a cancelled java.util.Timer cannot schedule new tasks.
     */
    private var timer = Timer()
    /**
     * Time of the last accepted click on the elapsedRealtime clock. Starting at 0 lets the first
     * click through.
     */
    private var audioLastClickingTime: Long = 0

    var filePath: String? = null

    var fileName: String? = null

    /**
     * Whole seconds counted by the timer task. It is multiplied by 1000 when handed to the
     * listener, so 7 becomes 7000 ms.
     */
    var duration = 0

    /**
     * Both flags false means idle. isRecording true with isCanStartPlay false means recording.
     * isCanStartPlay true means a finished file exists and the button plays it.
     */
    private var isRecording = false
    private var isCanStartPlay = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater, not the inflater parameter.
        return layoutInflater.inflate(
                R.layout.dialog_audio_record, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        txtRecordInfo = view.findViewById(R.id.txt_record_info)
        audioActionInfo = view.findViewById(R.id.audio_action_info)
        closeRecordPanel = view.findViewById(R.id.close_record_panel)
        chrRecordDuration = view.findViewById(R.id.chr_record_duration)
        btnRecord = view.findViewById(R.id.btn_record)
        audioSend = view.findViewById(R.id.audio_send)
        audioDelete = view.findViewById(R.id.audio_delete)
        btnRecord.setOnClickListener {
            // Ignore clicks within 250 ms of the previous one
            if (SystemClock.elapsedRealtime() - audioLastClickingTime < 250) {
                return@setOnClickListener
            }
            audioLastClickingTime = SystemClock.elapsedRealtime()
            if (isCanStartPlay) {
                // The player is created on the first play and then kept, so later clicks pause or
                // resume the same instance instead of preparing the file again.
                if (mediaPlayer != null) playAudio()  else {
                    initPlayer()
                    playAudio()
                }
            } else {
                if (!isRecording) {
                    isRecording = true
                    btnRecord.setImageDrawable(AppCompatResources.getDrawable(requireContext(),
                        R.drawable.ic_stop_play
                    ))
                    btnRecord.setAlpha(0f)
                    btnRecord.animate().setDuration(100).alpha(1f)
                    txtRecordInfo.setText("ايقاف التسجيل")
                    audioActionInfo.setText("اضغط هنا لايقاف التسجيل")
                    initRecorder()
                } else if (isRecording) {
                    // stopRecord sets mediaRecorder to null only when stop and release both
                    // succeed. A recorder still present afterwards means stop threw, so the
                    // recording is discarded and the UI goes back to idle.
                    isCanStartPlay = true
                    stopRecord()
                    if (mediaRecorder != null) {
                        discardRecording()
                        return@setOnClickListener
                    }
                    btnRecord.setImageDrawable(AppCompatResources.getDrawable(requireContext(),
                        R.drawable.ic_play_record
                    ))
                    btnRecord.setAlpha(0f)
                    btnRecord.animate().setDuration(100).alpha(1f)
                    // Send and delete fade in and become visible only when their animations end.
                    audioSend.animate().setDuration(100).alpha(1f).withEndAction { audioSend.setVisibility(View.VISIBLE) }
                    audioDelete.animate().setDuration(100).alpha(1f).withEndAction { audioDelete.setVisibility(View.VISIBLE) }
                    txtRecordInfo.setText("بدء الاستماع")
                    audioActionInfo.setText("اضغط هنا لبدء الاستماع")
                }
            }
        }
        closeRecordPanel.setOnClickListener { v: View? -> this.dismiss() }

        // The listener gets the file only when path and name are both set. The dialog is dismissed
        // either way, and the resulting onStop releases the player.
        audioSend.setOnClickListener { v: View? ->
            if (audioRecordingListener != null && filePath != null && fileName != null) audioRecordingListener!!.recordAccepted(
                filePath!!, fileName!!, duration.toLong() * 1000
            )
            timer.cancel()
            this.dismiss()
        }
        // Follows discardRecording's reset of state and UI, and additionally notifies the listener
        // and hides send and delete.
        audioDelete.setOnClickListener { v: View? ->
            timer.cancel()
            reset()
            filePath = null
            if (audioRecordingListener != null) audioRecordingListener!!.recordDeleted()
            isCanStartPlay = false
            isRecording = false
            txtRecordInfo.setText("بدء التسجيل")
            audioActionInfo.setText("اضغط هنا لبدء التسجيل")
            chrRecordDuration.setText("00:00:00")
            btnRecord.setImageDrawable(AppCompatResources.getDrawable(requireContext(),
                R.drawable.ic_start_record
            ))
            audioDelete.setVisibility(View.INVISIBLE)
            audioSend.setVisibility(View.INVISIBLE)
        }
    }

    /**
     * Optional. While it is null, accepted or deleted recordings are reported to no one.
     */
    private var audioRecordingListener: AudioRecordingListener? = null
    fun setAudioRecordingListener(audioRecordingListener: AudioRecordingListener?) {
        this.audioRecordingListener = audioRecordingListener
    }

    private fun startRecord() {
        timer = Timer()
        timerTask = object : TimerTask() {
            // Each task counts from zero, so a new recording's clock restarts. For example, 3725
            // seconds gives hrs 1, rem 125, mns 2 and scs 5, which displays as 01:02:05.
            var time = 0
            override fun run() {
                this@AudioRecordDialog.duration = ++time
                var hrs = time / 3600
                val rem = time % 3600
                var mns = rem / 60
                var scs = rem % 60
                var hrsStr = (if (hrs > 9) "" else "0") + hrs
                var mnsStr = (if (mns > 9) "" else "0") + mns
                var scsStr = (if (scs > 9) "" else "0") + scs
                // run executes on the Timer thread, so the text update is posted to the UI thread.
                // It is skipped when the fragment has no activity.
                activity?.runOnUiThread { chrRecordDuration.setText("$hrsStr:$mnsStr:$scsStr") }
            }
        }
        // The zero delay makes the first tick fire at once, so duration counts started seconds.
        // Stopping after 2.5 s leaves duration at 3.
        timer.scheduleAtFixedRate(timerTask, 0, 1000)
    }

    private fun stopRecord() {
        try {
            // This stops the counting only. The timer's thread lives on until reset calls
            // timer.cancel.
            timerTask.cancel()
            if (mediaRecorder != null) {
                try {
                    mediaRecorder!!.stop()
                    mediaRecorder!!.release()
                    mediaRecorder = null
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    Log.i("Exception", Log.getStackTraceString(ex))
                }
            }
            chrRecordDuration.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun initPlayer() {
        mediaPlayer = MediaPlayer()
        try {
            // prepare runs synchronously on the local file. On IOException, mediaPlayer is left
            // null.
            mediaPlayer!!.setDataSource(filePath)
            mediaPlayer!!.prepare()
            // The player is not released when playback completes, so the next click can start it
            // again. Only the button and labels return to the play state.
            mediaPlayer!!.setOnCompletionListener {
                btnRecord.setImageDrawable(AppCompatResources.getDrawable(requireContext(),
                    R.drawable.ic_play_record
                ))
                txtRecordInfo.setText("بدء الاستماع")
                audioActionInfo.setText("اضغط هنا لبدء الاستماع")
            }
        } catch (e: IOException) {
            e.printStackTrace()
            mediaPlayer = null
        }
    }


    private fun playAudio() {
        // A playing player is paused. Any other case, including a paused or completed player, is
        // started.
        if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
            mediaPlayer?.pause()
            btnRecord.setImageDrawable(AppCompatResources.getDrawable(requireContext(),
                R.drawable.ic_play_record
            ))
            txtRecordInfo.setText("بدء الاستماع")
            audioActionInfo.setText("اضغط هنا لبدء الاستماع")
        } else {
            mediaPlayer?.start()
            btnRecord.setImageDrawable(AppCompatResources.getDrawable(requireContext(),
                R.drawable.ic_stop_play
            ))
            btnRecord.setAlpha(0f)
            btnRecord.animate().setDuration(100).alpha(1f)
            txtRecordInfo.setText("ايقاف الاستماع")
            audioActionInfo.setText("اضغط هنا لايقاف الاستماع")
        }
    }

    private fun initRecorder() {
        // The millisecond timestamp gives each recording its own name inside the app's cache
        // directory.
        fileName = "record_" + System.currentTimeMillis() + ".3gpp"
        filePath = requireContext().cacheDir.path + "/" + fileName
        val recorder = MediaRecorder()
        // MediaRecorder requires this order: audio source, then output format, then encoder and
        // output file, then prepare, then start.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
        // A negative value disables MediaRecorder's duration limit.
        recorder.setMaxDuration(-1)
        recorder.setOutputFile(filePath)
        try {
            recorder.prepare()
        } catch (e: IOException) {
            e.printStackTrace()
            recorder.release()
            // The click handler has already set isRecording. discardRecording clears it and
            // restores the idle UI.
            discardRecording()
            return
        }
        recorder.start()
        startRecord()
        // Stored only after start succeeds, so stopRecord and reset never see a recorder that was
        // never started.
        mediaRecorder = recorder
    }

    override fun onStop() {
        super.onStop()
        // A recording still in progress is thrown away. Otherwise only resources are released and
        // filePath is kept, which is the path taken after send dismisses the dialog.
        if (isRecording && !isCanStartPlay) discardRecording() else reset()
    }

    private fun discardRecording() {
        reset()
        filePath = null
        isCanStartPlay = false
        isRecording = false
        txtRecordInfo.setText("بدء التسجيل")
        audioActionInfo.setText("اضغط هنا لبدء التسجيل")
        chrRecordDuration.setText("00:00:00")
        btnRecord.setImageDrawable(AppCompatResources.getDrawable(requireContext(),
            R.drawable.ic_start_record
        ))
    }

    private fun reset() {
        timer.cancel()
        // The recorder is released without calling stop, which ends any capture still in progress.
        if (mediaRecorder != null) mediaRecorder!!.release()
        mediaRecorder = null
        if (mediaPlayer != null) mediaPlayer!!.release()
        mediaPlayer = null
    }

    interface AudioRecordingListener {
        /**
         * duration is in milliseconds, derived from the whole-second counter.
         */
        fun recordAccepted(filePath: String, fileName: String, duration: Long)

        fun recordDeleted()
    }
}
