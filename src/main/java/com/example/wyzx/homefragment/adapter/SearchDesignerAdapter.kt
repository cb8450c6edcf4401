/*
 * Shows designer search results as cards with a photo, name, level, years of work and a joined
 * list of styles. Tapping a card opens WebActivity with a relative page path that carries the
 * current ParamsConfig.token and the designer's id. Each bind reads its row straight from the
 * items list by position, so the list must not change size without the adapter being notified.
 */
package com.example.wyzx.homefragment.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.wyzx.R
import com.example.wyzx.activity.WebActivity
import com.example.wyzx.config.ParamsConfig
import com.example.wyzx.homefragment.model.DesignerSearch

class SearchDesignerAdapter(
    private val activity: Activity,
    private val items: List<DesignerSearch.Data.List>
) :
    RecyclerView.Adapter<SearchDesignerAdapter.ViewHolder>() {

    /**
     * Views are looked up once per holder; the text views are nullable and updated with safe
     * calls, so a layout missing one of them simply skips that field.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var newsImg: ImageView? = null
        var name: TextView? = null           //名字
        var className: TextView? = null      //级别
        var workerYears: TextView? = null   //工龄
        var goodStyle: TextView? = null      //擅长风格
        var cvItemNews: CardView? = null


        init {
            cvItemNews = view.findViewById(R.id.cv_item) as CardView?
            newsImg = view.findViewById(R.id.iv_img) as ImageView?
            name = view.findViewById(R.id.tv_name) as TextView?
            className = view.findViewById(R.id.tv_classify_name) as TextView?
            workerYears = view.findViewById(R.id.tv_worker_years) as TextView?
            goodStyle = view.findViewById(R.id.tv_good_style) as TextView?


        }
    }

    /**
     * Ids follow position, so an item's id changes if the list is reordered.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Gets the inflater from the activity's system service; the view is not attached here, since
     * RecyclerView does that.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater: LayoutInflater = activity
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = inflater.inflate(R.layout.item_search_desinger, parent, false)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var selfie: String = items.get(position).selfie;
        var designer_name: String = items.get(position).designer_name;
        var level_name: String = items.get(position).level_name;
        var job_year: Int = items.get(position).job_year;
        var size = items.get(position).style_names.size

        // Joins style names with "、", adding the separator only after the first name:
        // ["a","b","c"] gives "a、b、c", and an empty list leaves an empty string.
        var style_names = ""
        for (i in 0 until size) {
            val styleName: String = items.get(position).style_names.get(i)
            style_names = if (style_names.isEmpty()) styleName else style_names + "、" + styleName
        }
        holder.name?.setText(designer_name)
        holder.className?.setText(level_name)
        // The year count sits between two fixed strings, so job_year 5 shows "工作5年".
        holder.workerYears?.setText("工作" + job_year + "年")
        holder.goodStyle?.setText(style_names)

        // Loads the selfie URL as a bitmap with no fade, showing the gray image while loading and
        // on failure; newsImg is asserted non-null here.
        Glide.with(activity).asBitmap().load(selfie)
            .placeholder(R.mipmap.png_gray_solid)
            .error(R.mipmap.png_gray_solid)
            .dontAnimate()
            .into(holder.newsImg!!)

        holder.cvItemNews?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent: Intent = Intent(activity, WebActivity::class.java)
                // The id is read when the card is tapped, using the position captured at bind
                // time.
                var id = items.get(position).id
                intent.putExtra(
                    "link",
                    "pages/loginandreginster/designhome?Authorization=" + ParamsConfig.token + "&designerid=" + id
                )
                activity.startActivity(intent)

            }

        })
    }


}
