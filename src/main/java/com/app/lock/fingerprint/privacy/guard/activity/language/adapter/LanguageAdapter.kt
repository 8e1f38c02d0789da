/*
 * Shows each Language as a row with an icon, a name and a selected or unselected mark, and tracks
 * which one the user tapped. The choice starts from the Language stored in Hawk under
 * "LANGUAGE_SELECT". If that is absent, it uses the entry in Language.listLanguages whose code
 * matches the stored locale code, and it stays null if neither exists.
 */
package com.app.lock.fingerprint.privacy.guard.activity.language.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.lock.databinding.ItemLanguageBinding
import com.app.lock.fingerprint.privacy.guard.R
import com.app.lock.fingerprint.privacy.guard.model.Language
import com.orhanobut.hawk.Hawk

@SuppressLint("NotifyDataSetChanged")
class LanguageAdapter(
    val context: Context,
    var list: ArrayList<Language> = arrayListOf()
) :
    RecyclerView.Adapter<LanguageAdapter.ItemViewHolder>() {

    /**
     * Public and mutable: row clicks overwrite it, and the hosting activity reads it when Done is
     * pressed.
     */
    var languageSelected: Language? = Hawk.get<Language>("LANGUAGE_SELECT")

    init {
        // Fall back to the language matching the stored locale code
        if (languageSelected == null) {
            languageSelected =
                Language.listLanguages.find { it.code == Hawk.get("Locale.Helper.Selected.Language") }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    inner class ItemViewHolder(val binding: ItemLanguageBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Language) {
            //render
            binding.ic.setImageResource(item.icon)

            binding.title.text = item.name

            // Rows are compared by code rather than by object identity, so a Language restored
            // from storage still marks the matching row.
            if (languageSelected?.code == item.code) {
                binding.selected.setImageResource(R.drawable.ic_selected_26dp)
            } else {
                binding.selected.setImageResource(R.drawable.ic_unselected_26dp)
            }

            // events
            binding.root.setOnClickListener {
                languageSelected = item
                // Redraws every row so the old mark is cleared and the new one is set, since only
                // the tapped row sees the click.
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            ItemLanguageBinding.inflate(
                LayoutInflater.from(
                    context
                ), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(list[position])
    }

}
