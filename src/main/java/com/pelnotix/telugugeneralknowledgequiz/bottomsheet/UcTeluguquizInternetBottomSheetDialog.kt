/*
 * Bottom sheet with a single Ok button that dismisses the sheet and finishes the hosting activity.
 * After the first layout pass, it finds the dialog's bottom sheet container and sets it fully
 * expanded with zero peek height.
 */
package com.pelnotix.telugugeneralknowledgequiz.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.cardview.widget.CardView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelnotix.telugugeneralknowledgequiz.R

class UcTeluguquizInternetBottomSheetDialog : BottomSheetDialogFragment() {
    @Nullable
    override fun onCreateView(@NonNull inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.teluguquizdialog_exit_internet, container, false)
    }

    override fun onViewCreated(@NonNull view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ok: CardView = view.findViewById(R.id.ok)
        ok.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                this@UcTeluguquizInternetBottomSheetDialog.dismiss()
                getActivity()!!.finish()
            }
        })
        // Once laid out, show the sheet fully expanded
        view.getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener is removed at once, so the expansion runs only after the first
                // layout pass and not after every later one.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                // The cast assumes the fragment's dialog is a BottomSheetDialog.
                // design_bottom_sheet is the Material container whose behavior drives the sheet,
                // and layout!! throws if it is not found.
                val layout: FrameLayout? = (getDialog() as BottomSheetDialog).findViewById(R.id.design_bottom_sheet)
                val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(layout!!)
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                // A peek height of 0 makes the collapsed state zero pixels tall.
                behavior.setPeekHeight(0)
            }
        })
    }

    companion object {
        fun getInstance(): UcTeluguquizInternetBottomSheetDialog {
            return UcTeluguquizInternetBottomSheetDialog()
        }
    }
}
