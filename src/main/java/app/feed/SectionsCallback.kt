/*
 * Appends the sections from a response body to the picker's list as a mutable copy. A missing body
 * or list adds nothing, and a transport failure shows its message as a toast.
 */
package app.feed

import app.dalrito.android.model.SectionList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SectionsCallback(private val fragment: SectionPickerFragment) : Callback<SectionList> {
    override fun onResponse(call: Call<SectionList>, response: Response<SectionList>) {
        val sections = response.body()?.sectionList
        if (sections != null) fragment.smartRecyclerView.addItems(sections.toMutableList())
    }

    override fun onFailure(call: Call<SectionList>, t: Throwable) {
        fragment.showActivityToast(t.localizedMessage)
    }
}
