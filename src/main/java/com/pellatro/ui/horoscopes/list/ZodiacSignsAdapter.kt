/*
 * Binds rows by position into a fixed list of the enum's values. The date text comes from
 * ZodiacSign.getDates, with each end converted through ZodiacSign.convertToDate and formatted
 * without a year.
 */
package com.pellatro.ui.horoscopes.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pellatro.databinding.ItemZodiacSignBinding
import com.pellatro.model.horoscopes.ZodiacSign
import com.pellatro.util.TextFormatter
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The twelve signs with their date ranges; a tap goes to [ZodiacSignClickListener].
 */
class ZodiacSignsAdapter(private val listener: ZodiacSignClickListener) :
    RecyclerView.Adapter<ZodiacSignsAdapter.SignHolder>() {

    interface ZodiacSignClickListener {
        fun onSignClick(zodiacSign: ZodiacSign)
    }

    /**
     * Built once in declaration order, so position n always shows the nth constant and the item
     * count never changes.
     */
    private val signs = ZodiacSign.values().toList()
    /**
     * Abbreviated month and day in the device's locale, with no year.
     */
    private val dateFormat = SimpleDateFormat("MMM d", Locale.getDefault())

    override fun getItemCount() = signs.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SignHolder(ItemZodiacSignBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: SignHolder, position: Int) {
        val sign = signs[position]
        with(holder.binding) {
            this.sign.text = TextFormatter.capitalizeFirst(sign.name)
            icSign.setImageResource(sign.image)
            // When getDates gives null, the row shows an empty string instead of a range.
            textDate.text = ZodiacSign.getDates(sign)?.let {
                dateFormat.format(ZodiacSign.convertToDate(it.start)) + " - " + dateFormat.format(ZodiacSign.convertToDate(it.end))
            }.orEmpty()
            // Set on every bind, replacing the lambda from the row's previous use, so a recycled
            // holder reports the sign it now shows.
            content.setOnClickListener { listener.onSignClick(sign) }
        }
    }

    class SignHolder(val binding: ItemZodiacSignBinding) : RecyclerView.ViewHolder(binding.root)
}
