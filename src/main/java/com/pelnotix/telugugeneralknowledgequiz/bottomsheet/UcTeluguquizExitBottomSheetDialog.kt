/*
 * Bottom sheet with two card buttons, and both dismiss the sheet first. After that, Cancel hands
 * off to the app's store listing, while Ok finishes the hosting activity.
 */
package com.pelnotix.telugugeneralknowledgequiz.bottomsheet

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.cardview.widget.CardView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelnotix.telugugeneralknowledgequiz.R

class UcTeluguquizExitBottomSheetDialog : BottomSheetDialogFragment() {
    @Nullable
    override fun onCreateView(@NonNull inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.teluguquizdialog_exit_ir, container, false)
    }

    override fun onViewCreated(@NonNull view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val cancel: CardView = view.findViewById(R.id.cancel)
        val ok: CardView = view.findViewById(R.id.ok)
        // Cancel opens the app's store page, falling back to the web listing
        cancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                this@UcTeluguquizExitBottomSheetDialog.dismiss()
                try {
                    // The link is built from the host's package name. getActivity()!! throws if
                    // the fragment is no longer attached. ActivityNotFoundException is raised when
                    // no installed app handles the market scheme, and that sends control to the
                    // https link instead.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getActivity()!!.getPackageName())))
                } catch (e: ActivityNotFoundException) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getActivity()!!.getPackageName())))
                }
            }
        })
        ok.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                this@UcTeluguquizExitBottomSheetDialog.dismiss()
                // Finishing the host closes the screen that showed this sheet.
                getActivity()!!.finish()
            }
        })
    }

    companion object {
        /**
         * Returns a new instance on each call; nothing is cached.
         */
        fun getInstance(): UcTeluguquizExitBottomSheetDialog {
            return UcTeluguquizExitBottomSheetDialog()
        }
    }
}
