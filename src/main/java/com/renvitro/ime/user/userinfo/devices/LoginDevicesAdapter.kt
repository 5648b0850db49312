/*
 * Shows a mixed list of login devices where Int entries are string resource ids drawn as text rows
 * and LoginDevice entries are drawn as device rows. getItemViewType picks a type from each item's
 * class, onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the item back
 * according to the holder's class. A device row shows a platform icon, name, OS and login time,
 * plus either a current-device marker or a logout action that passes the device id to the
 * callback. One time formatter is created lazily on the first device bind and reused afterwards.
 */
package com.renvitro.ime.user.userinfo.devices

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.renvitro.ime.base.utils.DeviceUtil
import com.renvitro.ime.datasource.network.entity.response.LoginDevice
import com.renvitro.ime.datasource.network.entity.response.Platform
import com.renvitro.ime.user.R

/**
 * Every entry that is not a LoginDevice must be an Int resource id, or the cast in
 * onBindViewHolder throws ClassCastException.
 */
class LoginDevicesAdapter constructor(
    private val data: List<Any>,
    private val logoutClickListener: (id : Long) -> Unit
)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is the type for any item that is not a LoginDevice.
     */
    private var typeText: Int = 0

    private val typeDevice : Int = 1

    private var formatter: LoginDevicesTimeFormatter? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // viewType comes from getItemViewType, so a LoginDevice gets item_login_device and
            // anything else gets the text layout.
            return if (viewType == typeDevice) {
                val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.item_login_device, parent, false)
                DeviceViewHolder(itemView)
            } else {
                val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.item_login_device_text, parent, false)
                TextViewHolder(itemView)
            }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position]

        when(holder){
            is TextViewHolder -> {
                // The text layout's root view must itself be an AppCompatTextView for this cast.
                val textItemView = holder.itemView as AppCompatTextView
                // The Int is passed to setText as a string resource id, not shown as a number.
                textItemView.setText(item as Int)
            }

            is DeviceViewHolder -> {
                val device = item as LoginDevice

                holder.apply {
                    ivDeviceType.setImageResource(
                        when (Platform.fromString(device.platform)) {
                            Platform.Windows, Platform.MacOS -> R.drawable.ic_device_type_pc
                            else -> R.drawable.ic_device_type_phone
                        })

                    tvDeviceName.setText(device.info)
                    tvSystem.setText(StringBuilder(tvSystem.context.getString(R.string.mine_text_os)).append(device.platform).toString())

                    // The formatter is built from the first bound row's context and reused for
                    // every later row.
                    if (formatter == null) {
                        formatter = LoginDevicesTimeFormatter(tvSystem.context)
                    }
                    val time: StringBuilder = StringBuilder(tvLoginTime.context.getString(R.string.mine_text_logintime))
                    // Both visibility views are set on every branch because recycled holders would
                    // otherwise keep the previous row's state.
                    if (device.online ) {
                        tvLoginTime.setText(time.append(formatter!!.format(device.loginTime)).toString())

                        // A match between this phone's device id and the row's digest marks the
                        // running device, which gets no logout action.
                        if (DeviceUtil.getDeviceId(tvCurrentDevice.context) == device.digest) {
                            tvCurrentDevice.visibility = View.VISIBLE
                            tvLogout.visibility = View.GONE
                        } else {
                            tvCurrentDevice.visibility = View.GONE
                            tvLogout.visibility = View.VISIBLE
                            // The listener is replaced on each bind, so a recycled row always logs
                            // out the id it currently shows.
                            tvLogout.setOnClickListener {
                                logoutClickListener(device.id)
                            }
                        }
                    } else {
                        tvCurrentDevice.visibility = View.GONE
                        tvLogout.visibility = View.GONE
                        tvLoginTime.setText(time.append(formatter!!.format(device.loginTime)).toString())
                    }
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The type is chosen by the item's runtime class, which matches the casts done in
        // onBindViewHolder.
        return when(data[position]){
            is LoginDevice -> typeDevice
            else -> typeText
        }
    }

    /**
     * Looks up the row's child views once when the holder is created, not on each bind.
     */
    class DeviceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val ivDeviceType: AppCompatImageView = itemView.findViewById(R.id.ivDeviceType)
        val tvDeviceName: AppCompatTextView = itemView.findViewById(R.id.tvDeviceName)
        val tvSystem: AppCompatTextView = itemView.findViewById(R.id.tvSystem)
        val tvLoginTime: AppCompatTextView = itemView.findViewById(R.id.tvLoginTime)
        val tvCurrentDevice: AppCompatTextView = itemView.findViewById(R.id.tvCurrentDevice)
        val tvLogout: AppCompatTextView = itemView.findViewById(R.id.tvLogout)
    }

    class TextViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView)
}
