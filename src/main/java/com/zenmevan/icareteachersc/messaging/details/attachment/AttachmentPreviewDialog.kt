/*
 * Shows a message attachment in a popup window over a root view. Images load into a zoomable view
 * with the title hidden. Any other type gets a fixed icon chosen from the title's extension, with
 * the title shown. Construction inflates the layout and sets up dismissal on outside touches. Each
 * call to show stores the attachment, binds it, sizes the popup and dims what is behind it. The
 * download button passes the stored attachment to the navigator.
 */
package com.zenmevan.icareteachersc.messaging.details.attachment

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.PopupWindow
import android.widget.TextView
import com.zenmevan.icareteachersc.R
import com.raltazo.kidsprovider.beans.messaging.MessageAttachmentBean
import com.zenmevan.icareteachersc.extensions.dimBehind
import com.zenmevan.icareteachersc.extensions.hide
import com.zenmevan.icareteachersc.extensions.load
import com.zenmevan.icareteachersc.extensions.show
import com.zenmevan.icareteachersc.extensions.toPx
import com.raltazo.kidsprovider.messaging.MessagingNavigator
import com.zenmevan.icareteachersc.utils.FileUtils
import com.github.chrisbanes.photoview.PhotoView

/**
 * The root view provides layout params for inflation, the width for sizing and the anchor for
 * positioning.
 */
class AttachmentPreviewDialog(private val context: Context, private val rootView: ViewGroup, private val navigator: MessagingNavigator) :
    PopupWindow(context),
    ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Subtracted once from the root width, so if it converts to 144 px on a 1080 px root, the
     * popup is 936 px wide.
     */
    private val defaultHorizontalMargin = 48.toPx()
    private lateinit var imageView: PhotoView
    private lateinit var btnDownload: Button
    private lateinit var tvAttachmentTitle: TextView

    /**
     * Stays null until the first show; the download click forwards it unchanged, null included.
     */
    private var attachment: MessageAttachmentBean? = null


    init {
        initMenuView()
        initConfig()
    }

    private fun initMenuView() {
        val inflater = LayoutInflater.from(context)
        // Passing rootView supplies layout params, while attachToRoot false leaves the view to the
        // popup.
        contentView = inflater.inflate(R.layout.popup_attachment_preview, rootView, false)
        imageView = contentView.findViewById(R.id.imgMessageAttachment)
        btnDownload = contentView.findViewById(R.id.btnDownloadAttachment)
        tvAttachmentTitle = contentView.findViewById(R.id.tvAttachmentTitle)

        btnDownload.setOnClickListener {
            navigator.downloadAttachment(attachment)
        }
    }

    private fun initConfig() {
        setBackgroundDrawable(null)
        isOutsideTouchable = true
        // Outside touches are consumed and dismiss the popup; every other event returns false and
        // reaches the content.
        setTouchInterceptor { _, me ->
            if (me.action == MotionEvent.ACTION_OUTSIDE) {
                dismiss()
                return@setTouchInterceptor true
            }
            return@setTouchInterceptor false
        }
    }

    fun show(attachment: MessageAttachmentBean) {
        // Width is recomputed on every show, so it follows the root's current size.
        setSize(rootView.width - defaultHorizontalMargin, ViewGroup.LayoutParams.WRAP_CONTENT)

        this.attachment = attachment

        // Type 1 is an image attachment; anything else is shown as a document icon
        if (attachment.attachmentType != 1) {
            imageView.isZoomable = false
            // If the helper yields "docx", the Word icon is used; any unlisted or missing
            // extension falls back to the generic document icon.
            val resID = when (FileUtils.getExtensionFromTitle(attachment.attachmentTitle)) {
                "doc", "docx" -> R.drawable.ic_attachment_word_filled
                "ppt", "pptx" -> R.drawable.ic_attachment_power_point_filled
                "xls", "xlsx" -> R.drawable.ic_attachment_excel_filled
                "pdf" -> R.drawable.ic_attachment_pdf_filled
                else -> R.drawable.ic_attachment_document_filled
            }
            imageView.setImageResource(resID)
            tvAttachmentTitle.show()
            tvAttachmentTitle.text = attachment.attachmentTitle

        } else {
            imageView.isZoomable = true
            imageView.load(attachment.attachmentLink)
            tvAttachmentTitle.hide()
            // The title is still set while hidden, so the view always holds the current
            // attachment's title.
            tvAttachmentTitle.text = attachment.attachmentTitle
        }


        // Placed at the top of the root's window, 300 px down, with no horizontal offset.
        showAtLocation(rootView, Gravity.TOP, 0, 300)

        dimBehind()
    }


    private fun setSize(width: Int, height: Int) {
        setWidth(width)
        setHeight(height)
    }

    override fun onGlobalLayout() {

    }
}
