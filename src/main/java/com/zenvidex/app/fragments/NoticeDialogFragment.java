/*
 * Shows one notice in a dialog: its title, message, author name, date and an optional image. The
 * notice arrives as a serializable argument and is read in onCreate. The views are bound and
 * filled once the layout is inflated. The close label dismisses the dialog.
 */
package com.zenvidex.app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvidex.app.R;
import com.zenvidex.app.data.Repository;
import com.zenvidex.app.model.NoticeEntity;

public class NoticeDialogFragment extends DialogFragment implements View.OnClickListener {

    private TextView txtMessage;
    private TextView txtTitle;
    private TextView txtFullName, txtDate;
    private ImageView imageView;
    private NoticeEntity noticeEntity;
    private TextView txtClose;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments must include a NoticeEntity under the R.string.data key; without arguments
        // this line throws.
        noticeEntity = (NoticeEntity) getArguments().getSerializable(getString(R.string.data));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_notice_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        txtMessage = view.findViewById(R.id.txtMessage);
        txtTitle = view.findViewById(R.id.txtTitle);
        txtFullName = view.findViewById(R.id.txtFullName);
        txtDate = view.findViewById(R.id.txtDate);
        txtClose = view.findViewById(R.id.txtClose);

        imageView = view.findViewById(R.id.imageView);
        txtClose.setOnClickListener(this);


        // The image view is hidden when the notice has no image name.
        imageView.setVisibility(TextUtils.isEmpty(noticeEntity.imageUrl)?View.GONE: View.VISIBLE);
        fillDetail();


    }

    private void fillDetail(){
        // The date and name are appended to whatever label text the layout already shows, so the
        // label is kept as a prefix.
        txtDate.setText(txtDate.getText().toString() + noticeEntity.date_added);
        txtFullName.setText(txtFullName.getText().toString() + noticeEntity.full_name);
        txtMessage.setText(noticeEntity.description);
        txtTitle.setText(noticeEntity.title);

        if(!TextUtils.isEmpty(noticeEntity.imageUrl)){
            // The image name is joined to the server base path. For example, "a.jpg" gives
            // address_path + "images/uploads/a.jpg".
            String url = getString(R.string.address_path) + "images/uploads/" + noticeEntity.imageUrl;
            Repository.Companion.loadPix(url, imageView);
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
