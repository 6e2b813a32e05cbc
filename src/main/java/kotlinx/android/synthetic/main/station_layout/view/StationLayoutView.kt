package kotlinx.android.synthetic.main.station_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bp.mobile.bpme.us.R

// Views of layout station_layout, as the synthetic-views compiler plugin would offer them on a view.

val View.first_line_text_view get() = findViewById<TextView>(R.id.first_line_text_view)
val View.icon get() = findViewById<ImageView>(R.id.icon)
val View.second_line_text_view get() = findViewById<TextView>(R.id.second_line_text_view)
