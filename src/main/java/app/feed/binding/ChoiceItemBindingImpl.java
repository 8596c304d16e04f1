/*
 * Binds one selectable Section row: the section's image goes to the avatar, its name to a text
 * view and its selected flag to a radio button, and a tap on the row's LinearLayout calls the
 * SectionCallback with the current section. setVariable stores the section or callback, marks a
 * dirty bit and schedules a rebind. executeBindings then takes and clears all bits under the lock
 * and updates only the views whose bits are set. The callback is read at tap time, so changing it
 * needs no view update.
 */
package app.feed.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dalrito.android.R;
import app.callback.SectionCallback;
import app.dalrito.android.model.Section;
import app.ui.click.ViewClickListener;
import app.dalrito.android.util2.PostViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

public class ChoiceItemBindingImpl extends AvatarBinding implements ViewClickListener.PositionClickListener {

    @Nullable
    public final View.OnClickListener mCallback3;
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final TextView mboundView2;
    @NonNull
    public final RadioButton mboundView3;
    @NonNull
    public final LinearLayout mboundView4;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x4, the bit
     * that refreshes all views.
     */
    public long mDirtyFlags = -1L;

    public ChoiceItemBindingImpl(DataBindingComponent _bindingComponent, @NonNull View _root) {
        // Five tagged views are found in the root and passed by index: 0 root layout, 1 avatar, 2
        // name, 3 radio button, 4 clickable row.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 5, null, null));
    }


    private ChoiceItemBindingImpl(Object _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, 0, (RoundedImageView) bindings[1]);
        // mapBindings finds views by their layout tags; each found view has that tag cleared here.
        this.avatar.setTag(null);

        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);

        this.mboundView3 = (RadioButton) bindings[3];
        this.mboundView3.setTag(null);

        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);

        // Lets the binding be looked up from its root view.
        _root.setTag(R.id.dataBinding, this);

        // Built once here and attached in executeBindings; the id 1 is not checked by onItemClick,
        // which handles every tap the same way.
        this.mCallback3 = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Dirty bits: 0x1 item, 0x2 handler, 0x4 everything.
        long dirtyFlags = 0L;
        synchronized (this) {
            // Copy and clear under the lock, so a bit set by setVariable while views update is
            // kept for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String choiceItemNname = null;
        boolean choiceItemIsSelected = false;

        Section choiceItem = this.choiceItem;
        String choiceItemImg = null;

        // Mask 0x5 means item or everything. With a null section the name and image stay null and
        // the radio button ends up unchecked.
        if (((dirtyFlags & 0x5L) != 0) && (choiceItem) != null) {

                choiceItemNname = choiceItem.getName();
                choiceItemImg = choiceItem.getImageUrl();
                choiceItemIsSelected = choiceItem.isSelected();
        }


        if ((dirtyFlags & 0x5L) != 0) {

            PostViewBindings.loadImage(this.avatar, choiceItemImg);


            PostViewBindings.setHtmlText(this.mboundView2, choiceItemNname);

            if ((this.mboundView3.isChecked() != choiceItemIsSelected)) {
                this.mboundView3.setChecked(choiceItemIsSelected);
            }
        }

        // The listener only needs setting on a full refresh (bit 0x4); an item change alone (0x1)
        // skips it.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView4.setOnClickListener(this.mCallback3);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            this.choiceItem = (Section) variable;
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(4);
            requestRebind();
        } else if (3 == variableId) {
            this.choiceHandler = (SectionCallback) variable;
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(3);
            requestRebind();
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void onItemClick(int i, View view) {

        Section choiceItem = this.choiceItem;
        SectionCallback choiceHandler = this.choiceHandler;

        boolean choiceHandlerJavaLangObjectNull = (choiceHandler) != null;
        if (choiceHandlerJavaLangObjectNull) {
            choiceHandler.onSectionSelected(choiceItem);
        }

    }

}
