package kotlinx.android.synthetic.main.tile_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bp.mobile.bpme.us.R

// Views of layout tile_layout, as the synthetic-views compiler plugin would offer them on a view.

val View.tile_first_line_text_view get() = findViewById<TextView>(R.id.tile_first_line_text_view)
val View.tile_icon get() = findViewById<ImageView>(R.id.tile_icon)
val View.tile_second_line_text_view get() = findViewById<TextView>(R.id.tile_second_line_text_view)
