/*
 * Shows worker search results as cards with a photo, name, trade name and years of work. Tapping a
 * card opens WebActivity with a relative page path built from the current ParamsConfig.token and
 * the worker's id. Rows are read from the list by position on each bind and on each tap.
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
import com.example.wyzx.homefragment.model.WorkerSearch

class SearchWorkerAdapter(private val activity: Activity, private val list: List<WorkerSearch.Data.List>) :
    RecyclerView.Adapter<SearchWorkerAdapter.ViewHolder>() {

    /**
     * The five views are looked up once when the holder is created; the fields are nullable
     * because of the casts.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cvItemNews: CardView?
        val img: ImageView?
        val name: TextView?           //名字
        val tvClassifyName: TextView?  //工种名字
        val tvWorkerYears: TextView?   //工龄

        init {
            cvItemNews = view.findViewById(R.id.cv_item) as CardView?
            img = view.findViewById(R.id.iv_img) as ImageView?
            name = view.findViewById(R.id.tv_name) as TextView?

            tvClassifyName = view.findViewById(R.id.tv_classify_name) as TextView?
            tvWorkerYears = view.findViewById(R.id.tv_worker_years) as TextView?
        }
    }

    /**
     * Ids equal positions, so they are only stable while the list order stays the same.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater: LayoutInflater = activity
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = inflater.inflate(R.layout.item_search_worker, parent, false)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var selfie: String = list.get(position).selfie;
        var type_name: String = list.get(position).type_name
        var worker_name: String = list.get(position).worker_name
        // job_year is a non-null Int, so a value of 0 is shown as "工作0年".
        var job_year: Int = list.get(position).job_year

        holder.name?.setText(worker_name)
        holder.tvClassifyName?.setText(type_name)
        holder.tvWorkerYears?.setText("工作" + job_year + "年")

        // Loads the selfie as a bitmap without animation, with the gray image both as placeholder
        // and on error.
        Glide.with(activity).asBitmap().load(selfie)
            .placeholder(R.mipmap.png_gray_solid)
            .error(R.mipmap.png_gray_solid)
            .dontAnimate()
            .into(holder.img!!)
        // The card is asserted non-null, so the layout must contain cv_item; the listener is
        // replaced on every bind.
        holder.cvItemNews!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent: Intent = Intent(activity, WebActivity::class.java)
                var id = list.get(position).id
                intent.putExtra(
                    "link",
                    "pages/loginandreginster/workhome?Authorization=" + ParamsConfig.token + "&workerid=" + id
                )
                activity.startActivity(intent)
            }
        })


    }
}
