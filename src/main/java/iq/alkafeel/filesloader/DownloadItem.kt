/*
 * Shows one attachment as a card that opens, downloads or previews the file at a given position in
 * either a list of remote URLs or a list of local URIs. Callers attach a lifecycle owner with
 * setViewModelOwner, then call setUrls or setUris, which store the list and position and wire the
 * card for that entry. Entries whose extension ImageExtension.isCompact accepts go to the
 * attachment image view with the filtered image list. Other entries get an extension icon and a
 * click handler. For URLs, a click opens the file if the docs folder already holds it, else starts
 * a download through DownloadViewModel whose observed states drive the arrow, progress ring,
 * cancel icon and rotation.
 */
package iq.alkafeel.filesloader

import android.animation.ValueAnimator
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.liulishuo.okdownload.DownloadTask

import iq.alkafeel.filesloader.p.PdfViewerDialog
import iq.alkafeel.utils.databinding.KfhpItemAttachmentSimpleBinding
import iq.alkafeel.utils.doNothing
import iq.alkafeel.utils.gone
import iq.alkafeel.utils.globals.Constants
import iq.alkafeel.utils.interfaces.OnSingleClickListener
import iq.alkafeel.utils.intializer.AlkafeelHelperValues
import iq.alkafeel.utils.show
import iq.alkafeel.utils.style.getThemeColor
import iq.alkafeel.utils.toast.Toasty
import iq.kf.R

import java.io.File

import kotlin.properties.Delegates

/**
 * The JvmOverloads constructor lets the item be created from XML or from code with only a context.
 */
class DownloadItem @JvmOverloads constructor(

    context: Context,

    attrs: AttributeSet? = null,

    defStyle: Int = 0

) : FrameLayout(context, attrs, defStyle) {

    /**
     * Assigned in init before anything else; every other member reaches the child views through
     * it.
     */
    internal lateinit var binding: KfhpItemAttachmentSimpleBinding

    /**
     * Set only by setViewModelOwner; startDownload reads it, so a download click before that call
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var downloadViewModel: DownloadViewModel
    /**
     * Also needed by startDownload, which dereferences it with !!, so setViewModelOwner must have
     * run first.
     */
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Reading it before setUrls or setUris has run throws IllegalStateException; it indexes into
     * whichever list was set.
     */
    private var position by Delegates.notNull<Int>()
    private val urls = mutableListOf<String>()
    private val uris = mutableListOf<Uri>()
    /**
     * Lazy, so it must not be touched before binding is assigned; init reaches it only after bind
     * has run.
     */
    private val animation by lazy { binding.progressCircular.animate() }
    /**
     * Guards startAnimation so repeated progress states don't start a new rotation on top of a
     * running one; cancelAnimation clears it.
     */
    private var animatingStart: Boolean = false

    init {
        init(context, attrs)
    }

    private fun init(
        context: Context,
        attrs: AttributeSet?
    ) {
        // The layout is inflated with attachToRoot true, so its views become children of this
        // FrameLayout and bind finds them under it.
        binding = KfhpItemAttachmentSimpleBinding.bind(
            LayoutInflater.from(context).inflate(
                iq.alkafeel.utils.R.layout.kfhp_item_attachment_simple, this, true
            )
        )
        isClickable = true
        isFocusable = true
        // The item itself takes focus before any of its children.
        descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
        setItemAttributes(attrs)
        // Each turn lasts 1600 ms, and every animation update sets the repeat count to infinite.
        animation.run {
            duration = 1600
            setUpdateListener {
                it.repeatCount = ValueAnimator.INFINITE
            }
        }
        // Rotate the progress circle around its centre once it has a size
        val v = binding.progressCircular
        // A view constructed just now is usually not laid out yet, so the else branch is the
        // common path; a 48 px ring, for example, gets pivot 24,24.
        if (v.isLaidOut && !v.isLayoutRequested) {
            binding.progressCircular.pivotX = (binding.progressCircular.width / 2f)
            binding.progressCircular.pivotY = (binding.progressCircular.height / 2f)
        } else {
            v.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // Removing itself first makes the listener run only on the first layout.
                    v.removeOnLayoutChangeListener(this)
                    binding.progressCircular.pivotX = (binding.progressCircular.width / 2f)
                    binding.progressCircular.pivotY = (binding.progressCircular.height / 2f)
                }
            })
        }
    }

    /**
     * When the view is built in code, attrs is null and nothing is applied, so the layout's own
     * colours, radius and drawables stay.
     */
    private fun setItemAttributes(attrs: AttributeSet?) {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.DownloadItem)
            try {
                // Defaults are a transparent background, the theme's colorAccent for icons, zero
                // corner radius, no custom progress drawable and determinate progress.
                val backgroundColor =
                    typedArray.getColor(R.styleable.DownloadItem_backgroundColor, Color.TRANSPARENT)
                val iconsColor = typedArray.getColor(
                    R.styleable.DownloadItem_iconsColor,
                    getThemeColor(context, R.attr.colorAccent)
                )
                val cornerRadius =
                    typedArray.getDimension(R.styleable.DownloadItem_parentCardCornerRadius, 0f)

                val progressDrawable =
                    typedArray.getDrawable(R.styleable.DownloadItem_itemProgressDrawable)

                val indeterminateOnly =
                    typedArray.getBoolean(R.styleable.DownloadItem_itemProgressIndeterminateOnly, false)


                binding.parentCard.setCardBackgroundColor(backgroundColor)
                binding.downloadArrow.setColorFilter(iconsColor)
                binding.cancelImage.setColorFilter(iconsColor)
                // Runs before a custom itemProgressDrawable is installed, so that drawable
                // replaces the tinted one and keeps its own colours.
                applyColorToProgressBar(iconsColor)
                binding.parentCard.radius = cornerRadius

                progressDrawable?.let {
                    binding.progressCircular.progressDrawable = it
                }

                binding.progressCircular.isIndeterminate = indeterminateOnly


            } finally {
                // Runs even if reading an attribute throws, so the TypedArray is always returned.
                typedArray.recycle()
            }
        }
    }

    private fun applyColorToProgressBar(color: Int) {
        val progressBar = binding.progressCircular

        // Change progress drawable (determinate)
        progressBar.progressDrawable?.setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_IN)

        // Change indeterminate drawable
        progressBar.indeterminateDrawable?.setColorFilter(
            color,
            android.graphics.PorterDuff.Mode.SRC_IN
        )

        // Replace the indeterminate drawable with a tinted circle
        val indeterminateDrawable = ContextCompat.getDrawable(context, R.drawable.ic_circle_progress_bar)
        // If the circle resource can't be loaded, the colour-filtered indeterminate drawable stays
        // in place.
        indeterminateDrawable?.let {
            DrawableCompat.setTint(it, color)
            progressBar.indeterminateDrawable = it
        }
    }



    /**
     * Scopes DownloadViewModel to the owner's ViewModelStore, so items sharing an owner share one
     * instance. The owner must also be a ViewModelStoreOwner, or the cast throws
     * ClassCastException.
     */
    fun setViewModelOwner(lifecycleOwner: LifecycleOwner): DownloadItem {
        this.downloadViewModel =
            ViewModelProvider(
                lifecycleOwner as ViewModelStoreOwner,
                DownloadViewModelFactory()
            )[DownloadViewModel::class.java]
        this.lifecycleOwner = lifecycleOwner
        return this
    }

    fun setUrls(
        activity: Activity,
        url: List<String>,
        position: Int = 0,
        thumbUrl: String?
    ): DownloadItem {
        // Replaces rather than appends, so a reused item shows only the new list.
        urls.clear()
        urls.addAll(url)
        this.position = position
        // Throws NullPointerException if position is outside the list, for example position 3 with
        // two URLs.
        setupItem(activity, context, thumbUrl)
        return this
    }

    fun setUris(
        activity: Activity,
        uri: List<Uri>,
        position: Int = 0,
        thumbUri: Uri?
    ): DownloadItem {
        // Replaces any earlier list; setupUrisItem then hides the download controls
        // unconditionally.
        uris.clear()
        uris.addAll(uri)
        this.position = position
        setupUrisItem(activity, thumbUri)
        return this
    }

    /**
     * The local copy's path is the docs folder plus "name.extension" from
     * extractFileNameAndExtension, and that same path decides whether a click opens or downloads.
     */
    private fun setupItem(activity: Activity, context: Context, thumbUrl: String?) {
        val url = urls.getOrNull(position)
            ?: throw NullPointerException("no file found in this position $position")
        val fileName = url.extractFileNameAndExtension()
        val downloadDirectory = Constants.getKfhpDocsFiles(context)
        val fullName = "${fileName.first}.${fileName.second}"
        val file = File(downloadDirectory, fullName)
        val isCompactImage = ImageExtension.isCompact(fileName.second)
        if (isCompactImage) {
            binding.attachmentImage.esableImageClick()
            // With urls [a.pdf, b.jpg, c.png] at position 2, imgUrls is [b.jpg, c.png] and
            // safeIndex is 1, so the viewer starts on c.png. With duplicate URLs, indexOf picks
            // the first match.
            val imgUrls = urls.filter { ImageExtension.isCompact(it.extractFileNameAndExtension().second) }
            val safeIndex = imgUrls.indexOf(url)

            binding.attachmentImage.setData(
                activity, imgUrls, safeIndex, thumbUrl
            ) {}

            hideDownloadIcon()
        } else {
            binding.attachmentImage.disableImageClick()
            binding.attachmentImage.imageView.setFileIconByExtension(fileName.second)
            if (file.exists() && file.canRead()) {
                hideDownloadIcon()
            } else {
                showDownloadIcon()
            }
            binding.parentCard.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(view: View) {
                    // Checked again on each click, so a file downloaded after binding opens
                    // instead of being fetched again.
                    if (file.exists() && file.canRead()) {
                        openFile(fileName, file)
                    } else {
                        startDownload(url, fileName)
                    }
                }
            })
        }
    }

    /**
     * From Android Q it asks the ContentResolver for a 200 by 200 thumbnail; below that it decodes
     * the full stream at its original size. A stream that can't be opened, or any exception, gives
     * null.
     */
    fun getThumbnailFromUri(context: Context, uri: Uri): Bitmap? {
        return try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                context.contentResolver.loadThumbnail(uri, Size(200, 200), null)
            } else {
                context.contentResolver.openInputStream(uri)?.use {
                    BitmapFactory.decodeStream(it)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }



    private fun setupUrisItem(activity: Activity, thumbUri: Uri?) {
        val uri = uris.getOrNull(position)
            ?: throw NullPointerException("no file found in this position $position")
        val fileNameAndExtension: Pair<String, String> = uri.getFileNameAndExtension()
        hideDownloadIcon()
        val isCompactImage = ImageExtension.isCompact(fileNameAndExtension.second)
        if (isCompactImage) {
            binding.attachmentImage.esableImageClick()
            val imgUrls = uris.filter { ImageExtension.isCompact(it.getFileNameAndExtension().second) }
            // The list passed below is filtered the same way and keeps the same order, so this
            // index points at the bound URI.
            val safeIndex = imgUrls.indexOf(uri)
            binding.attachmentImage.setUriData(
                activity,
                uris.filter { ImageExtension.isCompact(it.getFileNameAndExtension().second) },
                safeIndex, thumbUri, 0, true) {}
        } else {
            binding.attachmentImage.disableImageClick()
            binding.attachmentImage.imageView.setFileIconByExtension(fileNameAndExtension.second)
            binding.parentCard.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(view: View) {
                    // A content URI is first copied into the docs folder; if the copy fails, the
                    // click does nothing.
                    val convertFile = if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
                        copyUriToDocs(uri, fileNameAndExtension) ?: return
                    } else {
                        File(uri.path)
                    }
                    openFile(fileNameAndExtension, convertFile)
                }
            })
        }
    }

    /**
     * Overwrites any docs-folder file with the same name and extension. Returns null if the stream
     * cannot be opened or the copy throws.
     */
    private fun copyUriToDocs(uri: Uri, name: Pair<String, String>): File? {
        return try {
            val file = File(Constants.getKfhpDocsFiles(context), "${name.first}.${name.second}")
            file.parentFile?.mkdirs()
            val input = context.contentResolver.openInputStream(uri) ?: return null
            input.use { source -> file.outputStream().use { source.copyTo(it) } }
            file
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    internal fun openFile(fileProperties: Pair<String, String>, file: File) {
        // A PDF opens in the app's own viewer, which reads it from the docs folder by name.
        if (PdfExtension.isCompact(fileProperties.second)) return PdfViewerDialog.showPdfDialog(context, file, this)
        try {
            // Non-PDF files are shared through a FileProvider URI under the authority
            // APPLICATION_ID plus ".fileprovider" and offered in a chooser.
            val uri = FileProvider.getUriForFile(
                context,
                AlkafeelHelperValues.APPLICATION_ID + ".fileprovider",
                file
            )
            val intent = Intent()
            intent.setData(uri)
            intent.action = Intent.ACTION_VIEW
            intent.putExtra(Intent.EXTRA_TITLE, context.getString(R.string.choose_top_open_file))
            // Lets whichever app is chosen read the content URI.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            val chooser =
                Intent.createChooser(intent, context.getString(R.string.choose_top_open_file))
            context.startActivity(chooser)
        } catch (e: Exception) {
            // Any exception ends in this toast, including getUriForFile rejecting a file outside
            // the configured FileProvider paths.
            Toast.makeText(context, context.getString(R.string.no_viewer_found), Toast.LENGTH_SHORT)
                .show()
        }
    }

    internal fun startDownload(fileUrl: String, fileName: Pair<String, String>) {
        // Saves into the same docs folder that setupItem checks, so the next click on a completed
        // download opens the file.
        val model = downloadViewModel.downloadFile(
            context,
            fileUrl,
            fileName.first,
            fileName.second,
            Constants.getKfhpDocsFiles(context).path
        )
        // A null result from downloadFile leaves nothing observed, and the views keep their
        // current state.
        model?.observe(lifecycleOwner!!) { downloadState ->
            setData(downloadState)
        }
    }

    /**
     * The cancel button is rebound on every state, so it always cancels the task carried by the
     * latest state.
     */
    private fun setData(downloadState: DownloadUtils.DownloadState) {
        binding.progressCircular.max = 100
        if (downloadState is DownloadUtils.DownloadState.Canceled) {
            showCanceledOrErrorDownload(isCanceled = true)
        } else if (downloadState is DownloadUtils.DownloadState.Started) {
            showDownloading(0)
        } else if (downloadState is DownloadUtils.DownloadState.Completed) {
            showFinishDownload()
        } else if (downloadState is DownloadUtils.DownloadState.Failed) {
            showCanceledOrErrorDownload(downloadState.errorMessage)
        } else if (downloadState is DownloadUtils.DownloadState.InProgress) {
            showDownloading(downloadState.progress)
        } else {
            doNothing()
        }
        binding.cancelImage.setOnClickListener {
            // With a null task, only the cancel icon is hidden.
            cancelDownloadFile(downloadState.task)
        }
    }

    private fun startAnimation() {
        if (!animatingStart) {
            // Turns the ring once around the pivot set in init.
            animation.rotationBy(360f)
            animation.start()
            animatingStart = true
        }
    }

    private fun cancelAnimation() {
        animation.cancel()
        animatingStart = false
    }

    private fun cancelDownloadFile(
        task: DownloadTask?
    ) {
        // Only the cancel icon changes here; the other views change when setData receives a later
        // state.
        task?.cancel()
        binding.cancelImage.gone()
    }

    private fun hideDownloadIcon() {
        binding.downloadArrow.gone()
        binding.progressBackground.gone()
        binding.progressCircular.gone()
        binding.cancelImage.gone()
    }

    private fun showDownloadIcon() {
        binding.downloadArrow.show()
        binding.progressBackground.show()
        binding.progressCircular.gone()
        binding.cancelImage.gone()
        binding.downloadArrow.setImageResource(R.drawable.ic_download_arrow)
    }

    private fun showDownloading(progress: Int) {
        binding.downloadArrow.gone()
        binding.progressBackground.show()
        binding.progressCircular.show()
        binding.cancelImage.show()
        // Keeps a visible arc early on: progress 4 shows as 15, exactly 15 shows 15, and 40 shows
        // 40.
        if (progress > 15) {
            binding.progressCircular.progress = progress
        } else {
            binding.progressCircular.progress = 15
        }
        startAnimation()
    }

    private fun showFinishDownload() {
        binding.downloadArrow.gone()
        binding.progressCircular.gone()
        binding.progressBackground.gone()
        binding.cancelImage.gone()
        // Clears animatingStart too, so a later download can start the rotation again.
        cancelAnimation()
    }

    private fun showCanceledOrErrorDownload(errorMessage: String? = null, isCanceled: Boolean = false) {
        // A cancel shows no toast, and neither does a failure with a null or empty message.
        if (!isCanceled && !errorMessage.isNullOrEmpty()) {
            Toasty.error(context, errorMessage).show()
        }
        // The arrow returns, so a click on the card starts the download again while the file is
        // still missing.
        binding.downloadArrow.show()
        binding.progressBackground.show()
        binding.progressCircular.gone()
        binding.cancelImage.gone()
        cancelAnimation()
    }

}
