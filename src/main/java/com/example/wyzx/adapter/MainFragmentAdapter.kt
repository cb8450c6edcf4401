/*
 * Supplies the main pager's fragments from the given list. It also builds each bottom tab's view
 * from a fixed table of titles and icons indexed by tab position.
 */
package com.example.wyzx.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.example.wyzx.R

class MainFragmentAdapter(
    fm: FragmentManager,
    private var context: Context?,
    private val list: List<Fragment?>?
) :
    FragmentPagerAdapter(fm) {
    companion object {
        /**
         * One title and one icon per tab, 0 to 4, in the order of the bottom bar's tabs.
         */
        private val titles = intArrayOf(
            R.string.tv_home,
            R.string.tv_mall,
            R.string.tv_release,
            R.string.tv_association,
            R.string.tv_my
        )
        private val images = intArrayOf(
            R.mipmap.icon_home_selected,
            R.mipmap.icon_mall_unselected,
            R.mipmap.icon_main,
            R.mipmap.icon_community_unselected,
            R.mipmap.icon_my_unselected
        )

    }

    override fun getItem(position: Int): Fragment {
        // Throws if the list, or the fragment at this position, is null.
        return list!![position]!!;
    }

    override fun getCount(): Int {
        return list!!.size;
    }

    fun getTabView(position: Int): View {
        // Inflated with no parent, so it takes no layout params until the caller adds it. Position
        // must be 0 to 4, or the array lookups throw.
        val view = LayoutInflater.from(context).inflate(R.layout.item_home_main_layout, null)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val ivIcon = view.findViewById<ImageView>(R.id.iv_icon)
        tvTitle.setText(titles[position])
        ivIcon.setImageResource(images[position]);
        return view
    }


}
