/*
 * Hosts a five-step flow (manager, insurance, designer, worker, materials) in one container and
 * swaps the matching fragment in as the user moves between steps. onCreate copies the house and
 * owner details from the launching intent into the shared ParamsConfig object, so the step
 * fragments can read them from there. ParamsConfig.mPosition records the current step; onResume
 * reads it to reopen that step, and each setX method writes it. Leaving through the back arrow or
 * the back key asks for confirmation first; confirming resets the shared selection state,
 * broadcasts a refresh and closes the activity.
 */
package com.example.wyzx.releasefragment

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import butterknife.BindView
import butterknife.ButterKnife

import com.example.wyzx.R
import com.example.wyzx.config.ParamsConfig
import com.example.wyzx.releasefragment.fragment.DesignerFragment
import com.example.wyzx.releasefragment.fragment.InsuranceFragment
import com.example.wyzx.releasefragment.fragment.ManagerFragment
import com.example.wyzx.releasefragment.fragment.MaterialsFragment
import com.example.wyzx.releasefragment.fragment.WorkerFragment

class ReleaseActivity : AppCompatActivity() {

    @BindView(R.id.iv_back)
    lateinit var ivBack: ImageView
    @BindView(R.id.ll_choice_manager)
    lateinit var llChoiceManager: LinearLayout
    @BindView(R.id.ll_choice_insurance)
    lateinit var llChoiceInsurance: LinearLayout
    @BindView(R.id.ll_choice_designer)
    lateinit var llChoiceDesigner: LinearLayout
    @BindView(R.id.ll_choice_worker)
    lateinit var llChoiceWorker: LinearLayout
    @BindView(R.id.ll_choice_materials)
    lateinit var llChoiceMaterials: LinearLayout

    /**
     * One instance of each step fragment lives as long as this activity and is reused by every
     * transaction, so a fragment keeps its own fields when the user returns to its step.
     */
    private val managerFragment = ManagerFragment()
    private val insuranceFragment = InsuranceFragment()
    private val designerFragment = DesignerFragment()
    private val workerFragment = WorkerFragment()
    private val materialsFragment = MaterialsFragment()

    /**
     * These flags say whether a step has been opened at least once in this activity instance; only
     * then can its header be tapped to reopen it. They start false again whenever the activity is
     * recreated.
     */
    private var isDesignerCheck: Boolean = false
    private var isInsuranceCheck: Boolean = false
    private var isWorkerCheck: Boolean = false
    private var isMaterialsCheck: Boolean = false

    /**
     * Holds the most recent confirmation dialog so the buttons and onDestroy can dismiss it; each
     * showDialogTips call replaces it with a new one.
     */
    private var dialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Light status-bar icons and the status-bar colour setter need API 23, so older devices
        // keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decor = this.window.decorView
            decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = resources.getColor(R.color.white)
        }
        setContentView(R.layout.activity_want_to_decoration)
        ButterKnife.bind(this)

        // Missing extras come back as null from getStringExtra and are stored as they are.
        ParamsConfig.houseAddress = intent.getStringExtra("houseAddress")
        ParamsConfig.detailAddress = intent.getStringExtra("detailAddress")
        ParamsConfig.houseArea = intent.getStringExtra("houseArea")
        ParamsConfig.houseType = intent.getStringExtra("houseType")
        ParamsConfig.ownerName = intent.getStringExtra("ownerName")
        ParamsConfig.ownerPhone = intent.getStringExtra("ownerPhone")
        ParamsConfig.houseTypeId = intent.getStringExtra("houseTypeId")
        ParamsConfig.city = intent.getStringExtra("city")
        ParamsConfig.province = intent.getStringExtra("province")

        ivBack.setOnClickListener { showDialogTips() }
        val province: String = ParamsConfig.province
        // A province name that contains 市 is itself a city-level region, so it is used as the
        // city; for example a province of 北京市 sets mCity to 北京市, while any other province sets
        // mCity to the city extra.
        ParamsConfig.mCity =
            if (province.contains("市")) ParamsConfig.province else ParamsConfig.city

    }

    /**
     * Builds a full-width, centred confirmation dialog. Okay clears the chosen IDs and the step
     * position, notifies listeners and finishes; Cancel only closes the dialog and leaves the flow
     * as it is.
     */
    private fun showDialogTips() {
        dialog = Dialog(this, R.style.ActionSheetDialogStyle)
        val contentView = LayoutInflater.from(this).inflate(R.layout.dialog_tips, null)
        val tvOkay = contentView.findViewById<TextView>(R.id.tv_okay)
        val tvCancel = contentView.findViewById<TextView>(R.id.tv_cancel)
        dialog!!.setContentView(contentView)
        val dialogWindow: Window = dialog!!.window!!
        dialogWindow.setGravity(Gravity.CENTER)
        val lp: WindowManager.LayoutParams = dialogWindow.attributes // 获取对话框当前的参数值
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialogWindow.attributes = lp
        dialog!!.show()
        tvOkay.setOnClickListener {
            // Resetting mPosition to 0 and clearing the IDs means the next time this screen opens
            // it starts again at the manager step with nothing chosen.
            ParamsConfig.mPosition = 0
            ParamsConfig.stewardId = ""
            ParamsConfig.designerId = ""
            ParamsConfig.workerId = ""
            ParamsConfig.stewardTypeId = "1"
            ParamsConfig.idList.clear()
            dialog!!.dismiss()
            // The same intent goes out twice: once through LocalBroadcastManager for receivers
            // registered there, and once through the context for receivers registered the ordinary
            // way. Receivers can tell this refresh apart by the data extra "refresh".
            val refreshIntent = Intent("android.intent.action.CART_BROADCAST")
            refreshIntent.putExtra("data", "refresh")
            // 发送广播
            LocalBroadcastManager.getInstance(this).sendBroadcast(refreshIntent)
            sendBroadcast(refreshIntent)
            finish()
        }
        tvCancel.setOnClickListener { dialog!!.dismiss() }
    }

    /**
     * Listeners are attached here, after ButterKnife has bound the views in onCreate. The step
     * saved in mPosition is then shown again; a value outside 0..4 changes no fragment.
     */
    override fun onResume() {
        super.onResume()
        setOnClick()
        when (ParamsConfig.mPosition) {
            0 -> setManager(this)
            1 -> setInsurance(this)
            2 -> setDesigner(this)
            3 -> setWorker(this)
            4 -> setMaterials(this)
        }
    }

    /**
     * Tapping the manager header always works. Tapping any other header does nothing until that
     * step's setX method has run once and set its flag.
     */
    private fun setOnClick() {
        llChoiceManager.setOnClickListener { setManager(this) }
        llChoiceInsurance.setOnClickListener {
            if (isInsuranceCheck)
                setInsurance(this)
        }
        llChoiceDesigner.setOnClickListener {
            if (isDesignerCheck)
                setDesigner(this)
        }
        llChoiceWorker.setOnClickListener {
            if (isWorkerCheck)
                setWorker(this)
        }
        llChoiceMaterials.setOnClickListener {
            if (isMaterialsCheck)
                setMaterials(this)
        }
    }

    /**
     * Each setX method follows one pattern: it records its position, marks its header as reached
     * (except manager), and hides the other four fragments. It then replaces the container's
     * content with its own fragment and shows it.
     */
    fun setManager(activity: AppCompatActivity) {
        ParamsConfig.mPosition = 0
        val transaction = activity.supportFragmentManager.beginTransaction()
        transaction.hide(insuranceFragment)
            .hide(designerFragment)
            .hide(workerFragment)
            .hide(materialsFragment)
            .replace(R.id.fl_choice, managerFragment)
            .show(managerFragment)
        // commitAllowingStateLoss lets the transaction run even if the activity's state has
        // already been saved, for example when called from onResume. The cost is that this change
        // can be lost if the activity is later restored from that state.
        transaction.commitAllowingStateLoss()
    }

    fun setInsurance(activity: AppCompatActivity) {
        ParamsConfig.mPosition = 1
        setInsuranceStyle(activity)
        val transaction = activity.supportFragmentManager.beginTransaction()
        transaction.hide(managerFragment)
            .hide(designerFragment)
            .hide(workerFragment)
            .hide(materialsFragment)
            .replace(R.id.fl_choice, insuranceFragment)
            .show(insuranceFragment)
        transaction.commitAllowingStateLoss()
        // The flag is set only after the step has been shown, so a step becomes tappable from the
        // moment it is first visited.
        isInsuranceCheck = true
    }

    /**
     * Switches step two's number circle, icon, label and connecting dashed line to the highlighted
     * look. None of the style methods restores the old look, so a step stays highlighted once it
     * has been reached.
     */
    private fun setInsuranceStyle(activity: Activity) {
        val tvTwo = activity.findViewById<TextView>(R.id.tv_two)
        val tvInsurance = activity.findViewById<TextView>(R.id.tv_insurance)
        val ivInsurance = activity.findViewById<ImageView>(R.id.iv_insurance)
        val ivDashed2 = activity.findViewById<ImageView>(R.id.iv_dashed2)

        tvTwo.setBackgroundResource(R.drawable.circle_407575)
        ivInsurance.setImageResource(R.mipmap.icon_insurance_selector)
        tvInsurance.setTextColor(activity.getColor(R.color.colorAccent))
        ivDashed2.setImageResource(R.mipmap.green_407575_dashed)
    }

    fun setDesigner(activity: AppCompatActivity) {
        ParamsConfig.mPosition = 2
        setDesignerStyle(activity)
        val transaction = activity.supportFragmentManager.beginTransaction()
        transaction.hide(managerFragment)
            .hide(insuranceFragment)
            .hide(workerFragment)
            .hide(materialsFragment)
            .replace(R.id.fl_choice, designerFragment)
            .show(designerFragment)
        transaction.commitAllowingStateLoss()
        isDesignerCheck = true
    }

    private fun setDesignerStyle(activity: Activity) {
        val tvThree = activity.findViewById<TextView>(R.id.tv_three)
        val tvDesigner = activity.findViewById<TextView>(R.id.tv_designer)
        val ivDesigner = activity.findViewById<ImageView>(R.id.iv_designer)
        val ivDashed3 = activity.findViewById<ImageView>(R.id.iv_dashed3)

        tvThree.setBackgroundResource(R.drawable.circle_407575)
        ivDesigner.setImageResource(R.mipmap.icon_designer_selector)
        tvDesigner.setTextColor(activity.getColor(R.color.colorAccent))
        ivDashed3.setImageResource(R.mipmap.green_407575_dashed)
    }

    fun setWorker(activity: AppCompatActivity) {
        ParamsConfig.mPosition = 3
        setWorkerStyle(activity)
        val transaction = activity.supportFragmentManager.beginTransaction()
        transaction.hide(managerFragment)
            .hide(insuranceFragment)
            .hide(designerFragment)
            .hide(materialsFragment)
            .replace(R.id.fl_choice, workerFragment)
            .show(workerFragment)
        transaction.commitAllowingStateLoss()
        isWorkerCheck = true
    }

    private fun setWorkerStyle(activity: Activity) {
        val tvFour = activity.findViewById<TextView>(R.id.tv_four)
        val tvWorker = activity.findViewById<TextView>(R.id.tv_worker)
        val ivWorker = activity.findViewById<ImageView>(R.id.iv_worker)
        val ivDashed4 = activity.findViewById<ImageView>(R.id.iv_dashed4)

        tvFour.setBackgroundResource(R.drawable.circle_407575)
        ivWorker.setImageResource(R.mipmap.icon_worker_selector)
        tvWorker.setTextColor(activity.getColor(R.color.colorAccent))
        ivDashed4.setImageResource(R.mipmap.green_407575_dashed)
    }

    fun setMaterials(activity: AppCompatActivity) {
        ParamsConfig.mPosition = 4
        setMaterialsStyle(activity)
        val transaction = activity.supportFragmentManager.beginTransaction()
        transaction.hide(managerFragment)
            .hide(insuranceFragment)
            .hide(designerFragment)
            .hide(workerFragment)
            .replace(R.id.fl_choice, materialsFragment)
            .show(materialsFragment)
        transaction.commitAllowingStateLoss()
        isMaterialsCheck = true
    }

    /**
     * Materials is the last step, so it has no dashed connector to recolour, unlike the other
     * style methods.
     */
    private fun setMaterialsStyle(activity: Activity) {
        val tvFive = activity.findViewById<TextView>(R.id.tv_five)
        val tvMaterials = activity.findViewById<TextView>(R.id.tv_materials)
        val ivMaterials = activity.findViewById<ImageView>(R.id.iv_materials)

        tvFive.setBackgroundResource(R.drawable.circle_407575)
        ivMaterials.setImageResource(R.mipmap.icon_materials_selector)
        tvMaterials.setTextColor(activity.getColor(R.color.colorAccent))
    }

    /**
     * Other keys fall through to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showDialogTips()
            // Consume back so the activity stays open while the confirmation is shown
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * A dialog still showing when the activity is destroyed would outlive its window, so it is
     * dismissed here.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }
}
