/*
 * Binds one Book to the book list row, copying the customer name, customer mobile and goods name
 * into three text views. The image, payment, price and time views and the delete and QR code
 * buttons are exposed for callers to fill. inflate or bind builds the instance, setBook or
 * setVariable stores the Book and marks mDirtyFlags, and executeBindings takes and clears the
 * flags under the lock before writing all three texts in one pass.
 */
package com.lanmerio.three.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmerio.three.R;
import com.weltato.data.entity.Book;

public class ItemBookListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 to 10 are found by id. Slots 1 to 3 (name, phone, carname) carry layout tags and are
     * located that way, and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(R.id.downPayment, 5);
        sViewsWithIds.put(R.id.monthlyPayment, 6);
        sViewsWithIds.put(R.id.price, 7);
        sViewsWithIds.put(R.id.time, 8);
        sViewsWithIds.put(R.id.bookdelete, 9);
        sViewsWithIds.put(R.id.bookqrcode, 10);
    }

    @NonNull
    public final Button bookdelete;
    @NonNull
    public final Button bookqrcode;
    @NonNull
    public final TextView carname;
    @NonNull
    public final TextView downPayment;
    @NonNull
    public final ImageView image;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView monthlyPayment;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView phone;
    @NonNull
    public final TextView price;
    @NonNull
    public final TextView time;
    @Nullable
    private Book mBook;
    /**
     * 0x1 marks the book as changed and 0x2 asks for a full rebind. Both lead to the same work,
     * because executeBindings tests 0x3.
     */
    private long mDirtyFlags = -1;

    public ItemBookListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 11 slots cover indices 0 to 10, matching the highest id slot above.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.bookdelete = (Button) bindings[9];
        this.bookqrcode = (Button) bindings[10];
        this.carname = (TextView) bindings[3];
        // The tags on the three bound text views and the root are cleared here, since they were
        // needed only for mapping.
        this.carname.setTag(null);
        this.downPayment = (TextView) bindings[5];
        this.image = (ImageView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.monthlyPayment = (TextView) bindings[6];
        this.name = (TextView) bindings[1];
        this.name.setTag(null);
        this.phone = (TextView) bindings[2];
        this.phone.setTag(null);
        this.price = (TextView) bindings[7];
        this.time = (TextView) bindings[8];
        setRootTag(root);
        // The first pass therefore runs even without a book and writes null into all three text
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, because 0x2 already forces every text to be rewritten.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 5 maps to the book. Anything else returns false, and a value that is not a Book
        // fails at the cast.
        if (5 == variableId) {
            setBook((Book) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBook(@Nullable Book Book) {
        // Written outside the lock. Setting the dirty bit afterwards guarantees the next pass
        // reads this value.
        this.mBook = Book;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Nullable
    public Book getBook() {
        return mBook;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so field changes never trigger a rebind here.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing together under the lock keeps a setBook issued mid-pass from
            // being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String bookGoodName = null;
        java.lang.String bookCustomMobile = null;
        java.lang.String bookCustomName = null;
        com.weltato.data.entity.Book book = mBook;

        // Example: after construction the flags are 0x2 and setBook adds 0x1, giving 0x3. 0x3 &
        // 0x3 = 3, so all three getters run. With a null book, all three strings stay null.
        if ((dirtyFlags & 0x3L) != 0) {


            if (book != null) {
                // read Book.goodsName
                bookGoodName = book.getGoodsName();
                // read Book.customMobile
                bookCustomMobile = book.getCustomMobile();
                // read Book.customName
                bookCustomName = book.getCustomName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // goodsName goes to carname, customName to name and customMobile to phone. The writes
            // all sit under one mask test, so the three texts are always rewritten together.
            TextViewBindingAdapter.setText(this.carname, bookGoodName);
            TextViewBindingAdapter.setText(this.name, bookCustomName);
            TextViewBindingAdapter.setText(this.phone, bookCustomMobile);
        }
    }

    @NonNull
    public static ItemBookListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBookListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemBookListBinding) DataBindingUtil.<ItemBookListBinding>inflate(inflater, com.lanmerio.three.R.layout.item_book_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemBookListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBookListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and no attach. The result still passes through bind, which checks the root
        // tag.
        return bind(inflater.inflate(com.lanmerio.three.R.layout.item_book_list, null, false), bindingComponent);
    }

    @NonNull
    public static ItemBookListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBookListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted. Anything else throws a RuntimeException
        // naming the tag it found.
        if (!"layout/item_book_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBookListBinding(bindingComponent, view);
    }

}
