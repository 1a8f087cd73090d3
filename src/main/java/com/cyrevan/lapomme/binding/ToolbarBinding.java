/*
 * Drives a toolbar from a ToolbarViewModel. Six observables (elevated, title, showActionButton,
 * hasTitle, actionLabel, badgeCount) are registered in slots 0-5, while plain calls such as
 * isOffline, hasDrawer and showsBackButton are re-read only when the view model changes. Field
 * changes, setViewModel and invalidateAll only set dirty bits and request a rebind.
 * executeBindings then takes the bits, recomputes the matching values, records branch outcomes in
 * higher bits and writes only the affected views. Three ClickListener callbacks carry ids 1-3 into
 * accept, which forwards the clicks to the current view model.
 */
package com.cyrevan.lapomme.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cyrevan.lapomme.callback.ClickBindingAdapter;
import com.cyrevan.lapomme.listeners.ClickListener;
import com.cyrevan.lapomme.basket.ToolbarViewModel;
import com.cyrevan.lapomme.util.BindingAdapters;

/**
 * Binds the product detail toolbar views to a ToolbarViewModel and routes three button clicks back
 * to it. Dirty bits are set under this lock and cleared only in executeBindings.
 */
public class ToolbarBinding extends DetailBindingBase implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bound view at index 3; it is the only view kept in this class, and the others come from the
     * base constructor.
     */
    @NonNull
    private final TextView actionLabelView;
    /**
     * The three click callbacks are created once in the constructor, so the same instances are
     * reattached on every full refresh.
     */
    @Nullable
    private final View.OnClickListener mCallback3;

    @Nullable
    private final View.OnClickListener mCallback2;

    @Nullable
    private final View.OnClickListener mCallback1;
    // Bits 0-5 track the observed fields, bit 6 the view model, bit 7 the click listeners;
    // higher bits record branch results inside executeBindings.
    private long mDirtyFlags = -1L;

    public ToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout holds 9 bound views; the array indices are the ones the private constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots, matching localFieldId 0-5 in onFieldChange.
        super(bindingComponent, root, 6, (ConstraintLayout) bindings[4], (ImageView) bindings[1], (ImageView) bindings[5], (ImageView) bindings[7], (ImageView) bindings[2], (TextView) bindings[8], (Toolbar) bindings[0], (TextView) bindings[6]);
        // Fails at construction, not at the first bind, if no binding component is supplied;
        // setOnClick below goes through it.
        ensureBindingComponentIsNotNull(ClickBindingAdapter.class);
        // These tags only guided mapBindings to the views, so they are cleared after mapping.
        this.offlineLayout.setTag(null);
        this.backButton.setTag(null);
        this.actionIcon.setTag(null);
        this.toolbarLogo.setTag(null);
        this.menuButton.setTag(null);
        this.nameText.setTag(null);
        this.actionLabelView = (TextView) bindings[3];
        this.actionLabelView.setTag(null);
        this.toolbar.setTag(null);
        this.badgeText.setTag(null);
        setRootTag(root);
        // The ids 1, 2 and 3 must match the cases in accept.
        this.mCallback3 = new ClickListener(this, 3);
        this.mCallback2 = new ClickListener(this, 2);
        this.mCallback1 = new ClickListener(this, 1);
        // Sets only bit 7 (128). Every pass mask includes it, so the first executeBindings
        // computes every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Pending field bits can be overwritten because bit 128 alone triggers every pass.
            this.mDirtyFlags = 128L;
        }
        requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration. Slot 2 holds showActionButton and slot
     * 3 holds hasTitle, whatever the handler names say.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                if (onChangeModelElevated((ObservableBoolean) object, fieldId)) return true;
                return false;
            case 1:
                if (onChangeModelTitle((ObservableField<String>) object, fieldId)) return true;
                return false;
            case 2:
                if (onChangeModelShowActionButton((ObservableBoolean) object, fieldId)) return true;
                return false;
            case 3:
                if (onChangeModelHasTitle((ObservableBoolean) object, fieldId)) return true;
                return false;
            case 4:
                if (onChangeModelActionLabel((ObservableField<String>) object, fieldId)) return true;
                return false;
            case 5:
                if (onChangeModelCount((ObservableInt) object, fieldId)) return true;
                return false;
            default:
                return false;
        }
    }

    /**
     * fieldId 0 means the whole observable changed. Any other id is ignored and reports no change.
     */
    private boolean onChangeModelElevated(ObservableBoolean modelElevated, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 1 matches only the 193 pass, which recomputes and applies the toolbar
                // elevation.
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelTitle(ObservableField<String> modelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 2 matches only the 194 pass, which sets the title text.
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelShowActionButton(ObservableBoolean modelShowActionButton, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 4 is checked only by the 212 pass, and the 208 text mask leaves it out.
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelHasTitle(ObservableBoolean modelHasTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 8 matches only the 200 pass, which sets the logo and name visibility.
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelActionLabel(ObservableField<String> modelActionLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 16 matches both 212 and 208, so a label change updates both the visibility
                // and the text.
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelCount(ObservableInt modelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 32 reaches only the 224 badge pass.
                this.mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Only variable 14 is handled. Returning false tells the caller the variable belongs to no
        // field here.
        if (14 == variableId) {
            // A non-null value of any other type throws ClassCastException at this cast.
            setViewModel((ToolbarViewModel) value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable ToolbarViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 6 (64) is in every pass mask, so a new view model re-reads all fields but does
            // not reattach the click callbacks.
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        boolean showActionButtonGet = false;
        long dirtyFlags = 0L;
        float elevation = 0F;
        boolean modelIsOffline = false;
        ObservableField<String> modelActionLabel = null;
        boolean hasTitleInvert = false;
        ObservableBoolean modelShowActionButton = null;
        ObservableBoolean hasTitleGet = null;
        boolean modelShowsBackButton = false;
        boolean modelHasBadge = false;
        boolean actionLabelEmpty = false;
        ObservableBoolean modelElevated = null;
        boolean actionLabelNotEmpty = false;
        ObservableInt modelCount = null;
        ObservableField<String> modelTitle = null;
        String modelTitleGet = null;
        View.OnClickListener clickListener = null;
        String modelActionLabelGet = null;
        boolean hasTitleGetHasTitleInvert = false;
        boolean modelHasDrawer = false;
        boolean modelHasNoDrawer = false;
        String modelCountGetString = null;
        // The flags are taken and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ToolbarViewModel viewModel1 = this.viewModel;
        // Every input bit lies in 0-7, so if none is set all computed values keep their defaults
        // and only the later masks decide what is written.
        if ((255L & dirtyFlags) != 0L) {
            // 193 is 128 | 64 | 1: invalidate-all, view model, or slot 0.
            if ((193L & dirtyFlags) != 0L) {
                if (viewModel1 != null) {
                    modelElevated = viewModel1.elevated;
                }
                // Called even with null, so a listener on a previous view model's field is
                // dropped.
                updateRegistration(0, modelElevated);

                boolean modelElevatedGet = false;
                if (modelElevated != null) {
                    modelElevatedGet = modelElevated.get();
                }
                // Bits 256/512, 1024/2048 and 4096/8192 record which branch a condition took. Only
                // 2048 and 8192 are read later.
                if ((193L & dirtyFlags) != 0L) {
                    if (modelElevatedGet) {
                        dirtyFlags |= 512L;
                    } else {
                        dirtyFlags |= 256L;
                    }
                }
                // Toolbar elevation dimension resources
                if (modelElevatedGet) {
                    // The chosen dimension is only stored here; the toolbar receives it in the 193
                    // block at the end.
                    elevation = this.toolbar.getResources().getDimension(2131100013);
                } else {
                    elevation = this.toolbar.getResources().getDimension(2131100686);
                }
            }
            // 194 is 128 | 64 | 2: invalidate-all, view model, or title.
            if ((194L & dirtyFlags) != 0L) {
                if (viewModel1 != null) {
                    modelTitle = viewModel1.title;
                }
                updateRegistration(1, modelTitle);
                if (modelTitle != null) {
                    modelTitleGet = modelTitle.get();
                }
            }
            // 192 has no slot bit because isOffline, hasDrawer and clickListener are plain reads,
            // so they refresh only on setViewModel or invalidateAll.
            if ((192L & dirtyFlags) != 0L) {

                if (viewModel1 != null) {
                    modelIsOffline = viewModel1.isOffline();
                    modelHasDrawer = viewModel1.hasDrawer();
                    clickListener = viewModel1.clickListener;
                }
                // Example: hasDrawer false gives modelHasNoDrawer true, which sets bit 8192 and
                // enables the showsBackButton read further down.
                modelHasNoDrawer = !modelHasDrawer;
                if ((192L & dirtyFlags) != 0L) {
                    if (modelHasNoDrawer) {
                        dirtyFlags |= 8192L;
                    } else {
                        dirtyFlags |= 4096L;
                    }
                }
            }
            // 200 is 128 | 64 | 8: invalidate-all, view model, or hasTitle.
            if ((200L & dirtyFlags) != 0L) {
                if (viewModel1 != null) {
                    hasTitleGet = viewModel1.hasTitle;
                }
                updateRegistration(3, hasTitleGet);
                if (hasTitleGet != null) {
                    hasTitleGetHasTitleInvert = hasTitleGet.get();
                }

                // A null view model or hasTitle field reads as false, so the logo shows and the
                // name text hides.
                hasTitleInvert = (!hasTitleGetHasTitleInvert);
            }
            // 212 is 128 | 64 | 16 | 4, so a change to showActionButton (slot 2) also reruns this
            // block.
            if ((212L & dirtyFlags) != 0L) {
                if (viewModel1 != null) {
                    modelActionLabel = viewModel1.actionLabel;
                }
                updateRegistration(4, modelActionLabel);
                if (modelActionLabel != null) {
                    modelActionLabelGet = modelActionLabel.get();
                }
                // A null action label leaves actionLabelEmpty false, so it counts as not empty.
                if (modelActionLabelGet != null) {
                    actionLabelEmpty = modelActionLabelGet.isEmpty();
                }

                actionLabelNotEmpty = !actionLabelEmpty;
                if ((212L & dirtyFlags) != 0L) {
                    if (actionLabelNotEmpty) {
                        dirtyFlags |= 2048L;
                    } else {
                        dirtyFlags |= 1024L;
                    }
                }
            }
            // 224 is 128 | 64 | 32: invalidate-all, view model, or badge count.
            if ((224L & dirtyFlags) != 0L) {
                if (viewModel1 != null) {
                    modelCount = viewModel1.badgeCount;
                }
                updateRegistration(5, modelCount);

                // A null view model or count field leaves this at 0.
                int modelCountGet = 0;
                if (modelCount != null) {
                    modelCountGet = modelCount.get();
                }

                // The badge shows only for a count above 0. The text is still set, for example "0"
                // with the badge hidden.
                modelHasBadge = modelCountGet > 0;
                modelCountGetString = String.valueOf(modelCountGet);
            }
        }

        // showActionButton is read and observed only when the action label is not empty.
        if ((2048L & dirtyFlags) != 0L) {
            // Example: a label "Order" sets bit 2048, so slot 2 is read and registered here. With
            // an empty label this block is skipped.
            if (viewModel1 != null) {
                modelShowActionButton = viewModel1.showActionButton;
            }
            updateRegistration(2, modelShowActionButton);
            if (modelShowActionButton != null) {
                showActionButtonGet = modelShowActionButton.get();
            }
        }

        // Bit 8192 is set only in the 192 pass, so this call happens only when a view model change
        // or full refresh finds no drawer.
        if ((8192L & dirtyFlags) != 0L) {
            if (viewModel1 != null) {
                modelShowsBackButton = viewModel1.showsBackButton();
            }
        }

        // The action label view is visible only when its text is not empty and showActionButton is
        // true. Otherwise it is forced to false here.
        if ((212L & dirtyFlags) == 0L || !actionLabelNotEmpty) {
            showActionButtonGet = false;
        }
        // The back button shows only where there is no drawer and the screen shows a back button. With a null view model
        // both reads stay false, so it stays hidden.
        if ((192L & dirtyFlags) == 0L || !modelHasNoDrawer) {
            modelShowsBackButton = false;
        }

        if ((192L & dirtyFlags) != 0L) {
            BindingAdapters.bindVisibleIf(this.offlineLayout, modelIsOffline);
            BindingAdapters.bindVisibleIf(this.backButton, modelShowsBackButton);
            BindingAdapters.bindVisibleIf(this.menuButton, modelHasDrawer);
            // The action label's listener is the view model's own clickListener field, not one of
            // the id callbacks. A null view model passes null.
            this.mBindingComponent.getViewBindings().setOnClick(this.actionLabelView, clickListener);
        }

        if ((128L & dirtyFlags) != 0L) {
            // Attached only on invalidateAll. The callbacks read this.viewModel at click time, so
            // a later setViewModel needs no rebinding.
            this.mBindingComponent.getViewBindings().setOnClick(this.backButton, this.mCallback1);
            this.mBindingComponent.getViewBindings().setOnClick(this.actionIcon, this.mCallback3);
            this.mBindingComponent.getViewBindings().setOnClick(this.menuButton, this.mCallback2);
        }

        if ((200L & dirtyFlags) != 0L) {
            BindingAdapters.bindVisibleIf(this.toolbarLogo, hasTitleInvert);
            // nameText and toolbarLogo take opposite visibility from hasTitle.
            BindingAdapters.bindVisibleIf(this.nameText, hasTitleGetHasTitleInvert);
        }

        if ((194L & dirtyFlags) != 0L) {
            // A null view model or title field passes null straight to setText.
            TextViewBindingAdapter.setText(this.nameText, modelTitleGet);
        }

        if ((212L & dirtyFlags) != 0L) {
            // Example: label "Order" with showActionButton true makes the view visible. An empty
            // label forces the flag false above, so the view hides.
            BindingAdapters.bindVisibleIf(this.actionLabelView, showActionButtonGet);
        }

        // 208 leaves out slot 2, so a showActionButton change alone does not reset the text.
        if ((208L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.actionLabelView, modelActionLabelGet);
        }

        if ((193L & dirtyFlags) != 0L) {
            // setElevation exists only from API 21. Below that, the elevation is computed but not
            // applied.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.toolbar.setElevation(elevation);
            }
        }

        if ((224L & dirtyFlags) != 0L) {
            BindingAdapters.bindVisibleIf(this.badgeText, modelHasBadge);
            // Example: count 3 shows the badge with the text "3".
            TextViewBindingAdapter.setText(this.badgeText, modelCountGetString);
        }
    }

    @Override
    public final void accept(int sourceId, View view) {
        ToolbarViewModel viewModel;
        switch (sourceId) {
            case 1:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onBackClicked();
                }
                return;
            case 2:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onMenuClicked();
                }
                return;
            case 3:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openBasket();
                }
                return;
            default:
                return;
        }
    }
}
