/*
 * Turns a list of StLecturePage items into pager pages: OnCreateViewHolder switches on a page type
 * id, builds that page's view tree in code, wraps it with a label string in PageBaseView and hands
 * it to the matching view holder together with the shared listeners and ids. Items are shown in
 * reverse, since getViewType and OnBindViewHolder both map a position p to item count - p - 1, so
 * the last stored page appears first. Each typed holder gets its own NotifyAdapterListener, which
 * refreshes one position after a bounds check. endDate and onSearchVoiceActivityResult are passed
 * to holders only when those holders are created, so they need to be set before the pager asks for
 * views.
 */
package iq.alkafeel.smartschools.ui.student.electronic_lectures.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Bitmap
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView

import com.bryant.progresslibrary.BGradualProgress
import com.github.barteksc.pdfviewer.PDFView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import com.jude.easyrecyclerview.decoration.DividerDecoration
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.student.StLecturePage
import iq.alkafeel.smartschools.domain.LecturePageType
import iq.alkafeel.smartschools.ui.student.electronic_lectures.utils.LectureType
import iq.alkafeel.smartschools.ui.student.electronic_lectures.utils.LecturesClickListener
import iq.alkafeel.smartschools.ui.student.electronic_lectures.utils.SaveDownloadFilesListener
import iq.alkafeel.smartschools.ui.student.electronic_lectures.viewHolder.BlanksViewHolder
import iq.alkafeel.smartschools.ui.student.electronic_lectures.viewHolder.ChoicesViewHolder
import iq.alkafeel.smartschools.ui.student.electronic_lectures.viewHolder.LinkViewHolder
import iq.alkafeel.smartschools.ui.student.electronic_lectures.viewHolder.PDFViewHolder
import iq.alkafeel.smartschools.ui.student.electronic_lectures.viewHolder.PageBaseView
import iq.alkafeel.smartschools.ui.student.electronic_lectures.viewHolder.PanoramaViewHolder
import iq.alkafeel.smartschools.ui.student.electronic_lectures.viewHolder.SlideViewHolder
import iq.alkafeel.smartschools.ui.student.electronic_lectures.viewHolder.TextQuestionViewHolder
import iq.alkafeel.smartschools.ui.student.electronic_lectures.viewHolder.VideoAudioViewHolder
import iq.alkafeel.smartschools.ui.student.electronic_lectures.viewHolder.YoutubeViewHolder
import iq.alkafeel.smartschools.utils.LinearLayoutManager
import iq.alkafeel.smartschools.utils.extension.JavaEx
import iq.alkafeel.smartschools.utils.interfaces.NotifyAdapterListener
import iq.alkafeel.smartschools.utils.voiceDetector.VoiceInputLayout
import iq.alkafeel.utils.JavaUnits
import iq.alkafeel.utils.widget.KfAspectRatioImageView

import java.time.ZonedDateTime

/**
 * The constructor values reach different holders. speechRecognitionLauncher goes only to the
 * essay-question holder and isFragmentAdd only to the web-page holder. lifecycleOwner goes to the
 * YouTube, audio and video holders, and isParent to the essay, choice and blanks holders. activity
 * is force-unwrapped with !! for most page types, so creating one of those holders with a null
 * activity throws; the YouTube and panorama holders take it as it is.
 */
class HorizontalPagerAdapter(
    private val speechRecognitionLauncher: ActivityResultLauncher<Intent>,
    private val activity: Activity?,
    context: Context?,
    private val lecturesClickListener: LecturesClickListener,
    private val isFragmentAdd: Boolean,
    private val lifecycleOwner: LifecycleOwner,
    private val scId: String,
    private val spyId: Long,
    private val saveDownloadFilesListener: SaveDownloadFilesListener,
    private val isParent: Long
) : RecyclerArrayAdapter<StLecturePage>(context) {


    /**
     * Deadline passed to the essay, choice and blanks holders as they are created. A holder built
     * before this is assigned keeps whatever value was current at that moment, which is null by
     * default.
     */
    var endDate: ZonedDateTime? = null

    // pages are shown in reverse order
    override fun getViewType(position: Int): Int {
        // With 5 pages, position 0 reads item 4 and position 4 reads item 0, and that item's
        // type2.id picks the branch in OnCreateViewHolder. The !! throws if getItem returns null.
        // This mapping has to stay in step with OnBindViewHolder, or a holder built for one page
        // type would be bound to an item of another type.
        return getItem(count - position-1)!!.type2.id
    }

    /**
     * Builds a new listener object on every call, so each typed holder receives its own instance,
     * and all of them call back into this adapter.
     */
    private fun notifyListener() = object : NotifyAdapterListener {
        override fun notifyAdapterPosition(position: Int) {
            // The position is used as an adapter position without applying the reversal. Values
            // outside 0 until count, for example -1 or count itself, are dropped instead of being
            // passed to notifyItemChanged.
            if (position >= 0 && position < count)
                notifyItemChanged(position)
        }
    }

    //store previous result
    var onSearchVoiceActivityResult: Pair<ActivityResult, Int>? = null
    /**
     * Every page type builds a fresh root with MATCH_PARENT size so that one page fills the pager.
     * That root goes to PageBaseView with the context and a label string, and the holder receives
     * the result, so changing the structure or child order built here changes what each holder is
     * given. The essay branch reads onSearchVoiceActivityResult at this point.
     */
    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<StLecturePage> {
        return when (viewType) {
            // flexible slide page
            LecturePageType.ID_SLIDE -> {
                // Scrolling root with a single vertical LinearLayout child. This method adds no
                // children to that LinearLayout.
                val viewBase = NestedScrollView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    background = ContextCompat.getDrawable(context, R.drawable.st_bg_border)
                    // clipToPadding false lets scrolled content draw into the padding area instead
                    // of being cut off at it.
                    clipToPadding = false
                    addView(LinearLayout(context).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        orientation = LinearLayout.VERTICAL
                    })
                }
                SlideViewHolder(
                    activity = activity!!,
                    PageBaseView(context, "صفحة مرنة", viewBase),
                    lecturesClickListener = lecturesClickListener,
                    scId = scId,
                    spyId = spyId,
                    notifyAdapterListener = notifyListener(),
                    saveDownloadFilesListener = saveDownloadFilesListener
                )
            }

            // web page
            LecturePageType.ID_LINK -> {
                // A RelativeLayout is used so the web view and the progress bar can be placed
                // below the text view through an id rule.
                val viewBase = RelativeLayout(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    background = ContextCompat.getDrawable(context, R.drawable.st_bg_border)

                    val linkEditText = AppCompatTextView(getContext()).apply {
                        // The generated id is required because the progress bar and the web view
                        // both point to it in BELOW rules. Without an id those rules would have
                        // nothing to anchor to.
                        id = View.generateViewId()
                        val pad = JavaUnits.dp2px(context, 8)
                        setPadding(pad, pad, pad, pad)
                        background = ContextCompat.getDrawable(context, R.drawable.st_bg_border)
                    }
                    // The progress bar covers the same area as the web view. It is added last, so
                    // it draws on top of the page while that page loads.
                    val progressBar = ProgressBar(getContext()).apply {
                        layoutParams = RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT
                        ).also { it.addRule(RelativeLayout.BELOW, linkEditText.id) }
                    }
                    val webView = WebView(context).apply {
                        layoutParams = RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT
                        ).also { it.addRule(RelativeLayout.BELOW, linkEditText.id) }
                        // Shows the progress bar when a load starts and hides it when the load
                        // finishes. Every later navigation inside the web view toggles it again.
                        webViewClient = object : WebViewClient() {
                            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                                super.onPageStarted(view, url, favicon)
                                progressBar.visibility = View.VISIBLE
                            }

                            override fun onPageFinished(view: WebView?, url: String?) {
                                super.onPageFinished(view, url)
                                progressBar.visibility = View.GONE
                            }
                        }
                        // A plain WebChromeClient takes the browser UI callbacks. JavaScript and
                        // DOM storage are switched on, while multiple windows and zoom are
                        // switched off.
                        webChromeClient = WebChromeClient()
                        settings.javaScriptEnabled = true
                        settings.textSize = WebSettings.TextSize.NORMAL
                        settings.setSupportMultipleWindows(false)
                        settings.setSupportZoom(false)
                        settings.domStorageEnabled = true
                    }
                    // The order in which children are added sets the drawing order: the text view
                    // first, then the web view, then the progress bar on top.
                    addView(linkEditText)
                    addView(webView)
                    addView(progressBar)
                }

                LinkViewHolder(
                    activity!!,
                    PageBaseView(context, "صفحة ويب", viewBase),
                    lecturesClickListener,
                    scId,
                    spyId,
                    isFragmentAdd,
                    notifyListener(),
                    saveDownloadFilesListener
                )
            }

            // youtube video
            LecturePageType.ID_YOUTUBE -> {
                // Like the audio and video holders, the YouTube holder receives lifecycleOwner;
                // the player view is centered and fills the bordered frame.
                val viewBase = FrameLayout(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    background = ContextCompat.getDrawable(context, R.drawable.st_bg_border)
                    val youtubePlayer = YouTubePlayerView(context).apply {
                        // The RelativeLayout constants are the same inherited MATCH_PARENT value.
                        // The as? cast always succeeds here because the params are already
                        // FrameLayout.LayoutParams.
                        layoutParams = FrameLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT
                        ).also {
                            (it as? FrameLayout.LayoutParams)?.gravity = Gravity.CENTER
                        }
                    }
                    addView(youtubePlayer)
                }

                // activity is passed here without !!, so this holder is created even when the
                // adapter has a null activity.
                YoutubeViewHolder(
                    activity,
                    PageBaseView(context, "مقطع يوتيوب", viewBase),
                    lecturesClickListener,
                    lifecycleOwner,
                    scId,
                    spyId,
                    notifyListener(),
                    saveDownloadFilesListener
                )
            }

            // panorama image
            LecturePageType.ID_360 -> {
                val viewBase = FrameLayout(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    background = ContextCompat.getDrawable(context, R.drawable.st_bg_border)
                    // The image spans the full width at a 1.77 aspect ratio and is centered in the
                    // frame.
                    val imageView = KfAspectRatioImageView(context).apply {
                        layoutParams = FrameLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                        ).also {
                            // Inside also, this still refers to the image view from apply while it
                            // refers to the layout params. So the scale type and aspect ratio are
                            // set on the view, and gravity is set on the params.
                            this.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                            setAspectRatio(1.77f)
                            it.gravity = Gravity.CENTER
                        }
                    }
                    // A 56-unit square icon using the media3 fullscreen-enter drawable. It has no
                    // gravity, so it sits at the frame's top-start corner, and because it is added
                    // after the image it draws over it.
                    val fullScreenIcon =
                        AppCompatImageView(context).apply {
                            setImageDrawable(
                                ContextCompat.getDrawable(
                                    context,
                                    androidx.media3.ui.R.drawable.exo_ic_fullscreen_enter
                                )
                            )
                            layoutParams = FrameLayout.LayoutParams(
                                JavaUnits.dp2px(context, 56),
                                JavaUnits.dp2px(context, 56)
                            )
                        }
                    addView(imageView)

                    addView(fullScreenIcon)
                }
                // Like the YouTube branch, the panorama holder receives activity as nullable,
                // without !!.
                PanoramaViewHolder(
                    activity,
                    PageBaseView(context, "صورة بانوراما", viewBase),
                    lecturesClickListener,
                    scId,
                    spyId,
                    notifyListener(),
                    saveDownloadFilesListener,
                )

            }

            // PDF file
            LecturePageType.ID_PDF -> {
                val viewBase = FrameLayout(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    background = ContextCompat.getDrawable(context, R.drawable.st_bg_border)

                    // PDFView is built with null attributes and fills the frame, centered.
                    val pdfView = PDFView(context, null).apply {
                        layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        ).also {
                            (it as? FrameLayout.LayoutParams)?.gravity = Gravity.CENTER
                        }

                    }

                    // The download button starts GONE, and this adapter never changes its
                    // visibility afterwards.
                    val downloadThisFlie = AppCompatButton(context).apply {
                        text = "تحميل الملف"
                        layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).also {
                            (it as? FrameLayout.LayoutParams)?.gravity = Gravity.CENTER
                        }
                        visibility = View.GONE
                    }


                    // Progress widget in a 128-unit square, centered over the frame. It is set up
                    // with max 100 and the initial text 0%, so its progress values use a 0 to 100
                    // scale that matches the percent label.
                    val progreeBar = BGradualProgress(context)
                    progreeBar.layoutParams = FrameLayout.LayoutParams(
                        JavaUnits.dp2px(context, 128),
                        JavaUnits.dp2px(context, 128)
                    ).also {
                        (it as? FrameLayout.LayoutParams)?.gravity = Gravity.CENTER
                    }
                    progreeBar.endColor = ContextCompat.getColor(context, R.color.light_blue_600)
                    progreeBar.max = 100
                    progreeBar.midColor = ContextCompat.getColor(context, R.color.light_blue_600)
                    progreeBar.roundColor = ContextCompat.getColor(context, R.color.grey_200)
                    progreeBar.text = "0%"
                    progreeBar.roundWidth = JavaUnits.dp2px(context, 4)
                    progreeBar.startAngle = -90
                    progreeBar.textSize = JavaUnits.dp2px(context, 32)
                    progreeBar.isTextShow = true
                    progreeBar.textColor = ContextCompat.getColor(context, iq.alkafeel.smartschools.customs.R.color.black_87)

                    // Adding the progress widget last makes it draw above both the PDF view and
                    // the download button.
                    addView(pdfView)
                    addView(downloadThisFlie)
                    addView(progreeBar)
                }
                PDFViewHolder(
                    activity!!,
                    PageBaseView(context, "ملف PDF", viewBase),
                    lecturesClickListener,
                    scId,
                    spyId,
                    notifyListener(),
                    saveDownloadFilesListener,
                )
            }

            // audio
            LecturePageType.ID_AUDIO -> {
                // Unlike the other pages, the audio and video roots get no bordered background.
                val viewBase = FrameLayout(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    val player = PlayerView(context).apply {
                        layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        ).also {
                            (it as? FrameLayout.LayoutParams)?.gravity = Gravity.CENTER
                        }
                        //default_artwork
                        defaultArtwork =
                            ContextCompat.getDrawable(context, iq.alkafeel.smartschools.customs.R.drawable.ic_voice)
                        // With useArtwork on, PlayerView shows defaultArtwork when the media
                        // carries no artwork of its own, so an audio item still displays an image.
                        useArtwork = true
                    }
                    addView(player)

                }
                // Audio and video share one holder class. Apart from the label and the view tree,
                // lectureType is the only argument that differs between the two branches.
                VideoAudioViewHolder(
                    activity!!,
                    PageBaseView(context, "مقطع صوت", viewBase),
                    lecturesClickListener,
                    scId,
                    spyId,
                    lectureType = LectureType.Audio,
                    notifyListener(),
                    saveDownloadFilesListener,
                    lifecycleOwner,
                )
            }

            // video
            LecturePageType.ID_VIDEO -> {
                val viewBase = FrameLayout(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    // Same player setup as the audio branch, but without a default artwork.
                    val player = PlayerView(context).apply {
                        layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        ).also {
                            (it as? FrameLayout.LayoutParams)?.gravity = Gravity.CENTER
                        }
                    }
                    addView(player)

                }
                VideoAudioViewHolder(
                    activity!!,
                    PageBaseView(context, "مقطع فديو", viewBase),
                    lecturesClickListener,
                    scId,
                    spyId,
                    lectureType = LectureType.Video,
                    notifyListener(),
                    saveDownloadFilesListener,
                    lifecycleOwner,
                )
            }

            // essay question
            LecturePageType.ID_TEXT_QUESTION -> {
                // Essay question layout: a scrolling root holding one right-aligned vertical
                // column.
                val scrollView = NestedScrollView(context).apply {
                    layoutParams =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT
                        )
                    background = ContextCompat.getDrawable(context, R.drawable.st_bg_border)
                    clipToPadding = false
                    addView(LinearLayout(context).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        // The 8-unit padding is used both for the column and for the question
                        // text.
                        val pad = JavaUnits.dp2px(context, 8)
                        setPadding(pad, pad, pad, pad)
                        gravity = Gravity.RIGHT
                        orientation = LinearLayout.VERTICAL
                        // The column's child order is image, question text, answer input, then the
                        // row holding the save button.
                        addView(KfAspectRatioImageView(context).apply {
                            layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                            // CENTER_CROP fills the 1.77 box and crops whatever overflows. The
                            // choice pages use FIT_XY instead, which stretches the image.
                            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                            setAspectRatio(1.77f)
                        })
                        addView(AppCompatTextView(context).apply {
                            layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                            setPadding(pad, pad, pad, pad)
                            setTextColor(ContextCompat.getColor(context, iq.alkafeel.smartschools.customs.R.color.black_87))
                        })
                        //answer input
                        addView(VoiceInputLayout(context).apply {
                            layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                            // The answer field shows at least five lines and uses one string for
                            // both its hint and its accessibility description.
                            setMinLines(5)
                            background = ContextCompat.getDrawable(context, R.drawable.edit_text_bg)
                            setHint("نص الاجابة")
                            contentDescription = "نص الاجابة"
                        })
                        // The save button and a hidden ProgressBar sit in the same FrameLayout and
                        // cover the same area, so showing the bar does not shift the rest of the
                        // column.
                        addView(FrameLayout(context).apply {
                            layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                            addView(AppCompatButton(context).apply {
                                layoutParams = FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.WRAP_CONTENT
                                ).also {
                                    it.topMargin = JavaEx.toDp(8)
                                }
                                text = context.getString(R.string.action_save)
                                foreground = ContextCompat.getDrawable(context, R.drawable.ripple_24dp)
                            })
                            addView(ProgressBar(context).apply {
                                layoutParams = FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.WRAP_CONTENT
                                ).also {
                                    it.gravity = Gravity.CENTER
                                }
                                visibility = View.GONE
                            })
                        })
                    })
                }

                // onSearchVoiceActivityResult and endDate are read at construction, so values
                // assigned to the adapter later do not reach this holder through this call.
                TextQuestionViewHolder(
                    onSearchVoiceActivityResult = onSearchVoiceActivityResult,
                    speechRecognitionLauncher = speechRecognitionLauncher,
                    activity = activity!!,
                    PageBaseView(context, "سؤال", scrollView),
                    lecturesClickListener,
                    scId,
                    spyId,
                    notifyListener(),
                    saveDownloadFilesListener,
                    endDate = endDate,
                    isParent = isParent
                )
            }

            // choices and yes/no questions
            LecturePageType.ID_SINGLE_CHOICE, LecturePageType.ID_MULTI_CHOICE -> {

                val scrollView = NestedScrollView(context).apply {
                    layoutParams =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT
                        )
                    background = ContextCompat.getDrawable(context, R.drawable.st_bg_border)
                    clipToPadding = false
                    addView(LinearLayout(context).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        val pad = JavaUnits.dp2px(context, 8)
                        setPadding(pad, pad, pad, pad)
                        gravity = Gravity.RIGHT
                        orientation = LinearLayout.VERTICAL
                        addView(KfAspectRatioImageView(context).apply {
                            layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                            // FIT_XY stretches the image to the exact size of the box, so it is
                            // never cropped but can be distorted.
                            imageView.scaleType = ImageView.ScaleType.FIT_XY
                            setAspectRatio(1.77f)
                        })
                        addView(AppCompatTextView(context).apply {
                            layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                            setPadding(pad, pad, pad, pad)
                            setTextColor(ContextCompat.getColor(context, iq.alkafeel.smartschools.customs.R.color.black_87))
                        })
                        //choices list
                        addView(RecyclerView(context).apply {
                            // Uses the project's LinearLayoutManager from utils, built with only a
                            // context.
                            layoutManager = LinearLayoutManager(context)
                            layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                            // Transparent 8-unit dividers work as spacing between the choice rows.
                            addItemDecoration(
                                DividerDecoration(
                                    Color.TRANSPARENT,
                                    JavaUnits.dp2px(context, 8)
                                )
                            )
                            // With nested scrolling turned off, the choice list does not scroll
                            // inside the NestedScrollView, and the outer view scrolls the whole
                            // question instead.
                            ViewCompat.setNestedScrollingEnabled(this, false)
                        })
                        addView(FrameLayout(context).apply {
                            layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                            addView(AppCompatButton(context).apply {
                                layoutParams = FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.WRAP_CONTENT
                                )
                                text = context.getString(R.string.action_save)
                                isEnabled = true
                                foreground = ContextCompat.getDrawable(context, R.drawable.ripple_24dp)
                            })
                            addView(ProgressBar(context).apply {
                                layoutParams = FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.WRAP_CONTENT
                                ).also {
                                    it.gravity = Gravity.CENTER
                                }
                                visibility = View.GONE
                            })
                        })
                    })
                }

                // Single-choice and multiple-choice pages share this layout and this holder, and
                // the holder gets identical constructor arguments for both types.
                ChoicesViewHolder(
                    activity!!,
                    PageBaseView(context, "سؤال", scrollView),
                    lecturesClickListener,
                    scId,
                    spyId,
                    notifyListener(),
                    saveDownloadFilesListener,
                    endDate = endDate,
                    isParent = isParent
                )
            }

            // fill in the blanks
            LecturePageType.ID_BLANKS -> {

                val mScrollTouchListener = object : RecyclerView.OnItemTouchListener {
                    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                        // keep horizontal drags inside the list instead of the pager
                        if (e.action == MotionEvent.ACTION_MOVE) {
                            // The request travels up through every ancestor, so the pager does not
                            // take over a drag that moves across the blanks list. The framework
                            // clears this flag when the next gesture starts.
                            rv.parent.requestDisallowInterceptTouchEvent(true)
                        }
                        // Returning false means the listener never claims the event, so the
                        // RecyclerView goes on to handle the drag itself.
                        return false
                    }

                    // Nothing reaches this method, because onInterceptTouchEvent always returns
                    // false.
                    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

                    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
                }

                // The blanks layout stacks from the bottom up: the save row is pinned to the
                // bottom, the horizontal blanks list sits above it, and the text fills from the
                // top down to the list.
                val viewBase =
                    RelativeLayout(getContext()).apply {
                        layoutParams =
                            ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                        val pad = JavaUnits.dp2px(context, 8)
                        setPadding(pad, pad, pad, pad)
                        gravity = Gravity.RIGHT
                        background = ContextCompat.getDrawable(context, R.drawable.st_bg_border)
                        //save button
                        val imagesRecycler =
                            FrameLayout(getContext()).apply {
                                // Ids are generated for the save row and for the blanks list
                                // because the list and the text point to them in ABOVE rules.
                                id = View.generateViewId()
                                layoutParams =
                                    RelativeLayout.LayoutParams(
                                        RelativeLayout.LayoutParams.MATCH_PARENT,
                                        RelativeLayout.LayoutParams.WRAP_CONTENT
                                    ).also { it.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM) }
                                        .also { it.addRule(RelativeLayout.ALIGN_PARENT_RIGHT) }
                                addView(AppCompatButton(getContext()).apply {
                                    layoutParams =
                                        FrameLayout.LayoutParams(
                                            FrameLayout.LayoutParams.MATCH_PARENT,
                                            FrameLayout.LayoutParams.WRAP_CONTENT
                                        )
                                    text = getContext().getString(R.string.action_save)
                                    foreground =
                                        ContextCompat.getDrawable(getContext(), R.drawable.ripple_24dp)
                                })

                                // A hidden ProgressBar centered over the save button inside the
                                // same frame.
                                addView(ProgressBar(getContext()).apply {
                                    layoutParams =
                                        FrameLayout.LayoutParams(
                                            FrameLayout.LayoutParams.MATCH_PARENT,
                                            FrameLayout.LayoutParams.WRAP_CONTENT
                                        ).also {
                                            it.gravity = Gravity.CENTER
                                        }
                                    visibility = View.GONE
                                })
                            }
                        //recycler
                        val blanksRecycler = RecyclerView(getContext()).apply {
                            id = View.generateViewId()
                            background = ContextCompat.getDrawable(context, R.drawable.te_edittext_enable)
                            layoutParams =
                                RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.MATCH_PARENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT
                                ).also {
                                    it.topMargin = JavaUnits.dp2px(context, 8)
                                }
                                    .also {
                                        // Keeps the list directly above the save row, with an
                                        // 8-unit gap above the list.
                                        it.addRule(RelativeLayout.ABOVE, imagesRecycler.id)
                                    }
                            // Keeps the list at least dp2px(36) tall even when it has no items, so
                            // the strip between the text and the save row does not collapse.
                            minimumHeight = JavaUnits.dp2px(context, 36)
                            // A horizontal, non-reversed list. Because the blanks scroll sideways,
                            // the touch listener above is attached to it.
                            layoutManager =
                                LinearLayoutManager(
                                    getContext(),
                                    RecyclerView.HORIZONTAL,
                                    false
                                )
                            setPadding(pad, pad, pad, pad)
                            addItemDecoration(
                                DividerDecoration(
                                    Color.TRANSPARENT,
                                    JavaUnits.dp2px(context, 8)
                                )
                            )
                            addOnItemTouchListener(
                                mScrollTouchListener
                            )
                        }
                        //text
                        addView(AppCompatTextView(getContext()).apply {
                            // LinkMovementMethod lets clickable spans in the text respond to taps.
                            movementMethod = LinkMovementMethod.getInstance()
                            // The text is aligned to the parent's top and placed ABOVE the blanks
                            // list, so it takes the space left above the list. The rule needs
                            // blanksRecycler's id, which is why the list is created before this
                            // view.
                            val textParams =
                                RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.MATCH_PARENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT
                                ).also { it.addRule(RelativeLayout.ALIGN_PARENT_TOP) }
                                    .also {
                                        it.addRule(RelativeLayout.ABOVE, blanksRecycler.id)
                                    }
                            layoutParams = textParams
                            val pad = JavaUnits.dp2px(context, 8)
                            setPadding(pad, pad, pad, pad)
                            setTextColor(ContextCompat.getColor(context, iq.alkafeel.smartschools.customs.R.color.black_87))
                            background = ContextCompat.getDrawable(context, R.drawable.te_edittext_enable)
                            // Adds 20 extra pixels between lines and keeps the line-height
                            // multiplier at 1.
                            setLineSpacing(20f, 1f)
                        })

                        // Children are added as text, list, save row. RelativeLayout resolves the
                        // rules by id, so this order only affects drawing.
                        addView(blanksRecycler)
                        addView(imagesRecycler)
                    }
                // The blanks holder also receives endDate and isParent as they stand when it is
                // created.
                BlanksViewHolder(
                    activity!!,
                    PageBaseView(context, "فراغات", viewBase),
                    lecturesClickListener,
                    scId,
                    spyId,
                    notifyListener(),
                    saveDownloadFilesListener,
                    endDate = endDate,
                    isParent = isParent
                )
            }

            // types without a page view
            LecturePageType.ID_CONNECT,
            LecturePageType.ID_DRAW,
            LecturePageType.ID_DISCUSS,
            LecturePageType.ID_POLL -> {
                // Connect, draw, discuss and poll pages get a holder wrapping an empty View that
                // has no children and is given no page data here.
                object : BaseViewHolder<StLecturePage>(View(context)) {}
            }

            else -> {
                // Any type id not listed falls back to the same empty holder, so an unlisted id
                // does not throw at this point.
                object : BaseViewHolder<StLecturePage>(View(context)) {}
            }

        }
    }

    override fun OnBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // Passes the reversed index to the base binding, in step with getViewType. For example,
        // with count 3, position 0 binds item 2 and position 2 binds item 0.
        super.OnBindViewHolder(holder, count - position - 1)
    }

}
