/*
 * A dialog with one text field: it fills in the current note and, on OK, hands the typed text to a
 * CommentCallBack and closes.
 */
package com.galrivan.VietTrung.view.notesDialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.galrivan.VietTrung.R;
import com.galrivan.VietTrung.model.ProductModel;
import com.galrivan.VietTrung.view.commentDialog.CommentCallBack;

/**
 * Edits a note: the shop's Note for UpdateShopNote, the product's Brand for UpdateNote. Sends no request.
 */
public class NotesUpdateFragment extends DialogFragment {
    private String TAG = "NotesUpdateFragment";
    private ProductModel productModel;
    private CommentCallBack callBack;

    public NotesUpdateFragment(ProductModel productModel, CommentCallBack callBack) {
        this.productModel = productModel;
        this.callBack = callBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.edit_dialog, container, false);
        final EditText edit = view.findViewById(R.id.edit);
        // typeNote picks the field: UpdateShopNote (1) shows Note, and any other value, UpdateNote
        // included, shows Brand.
        edit.setText(productModel.typeNote == ProductModel.UpdateShopNote ? productModel.Note : productModel.Brand);
        view.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is passed as typed, untrimmed and possibly empty; the model is not
                // changed here, so storing the text is up to the callback.
                callBack.onSend(edit.getText().toString());
                dismiss();
            }
        });
        return view;
    }
}
