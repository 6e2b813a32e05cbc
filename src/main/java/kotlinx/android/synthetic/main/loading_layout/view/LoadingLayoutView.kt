package kotlinx.android.synthetic.main.loading_layout.view

import android.view.View
import android.widget.TextView
import com.bp.mobile.bpme.us.R

// Views of layout loading_layout, as the synthetic-views compiler plugin would offer them on a view.

val View.text_view get() = findViewById<TextView>(R.id.text_view)
