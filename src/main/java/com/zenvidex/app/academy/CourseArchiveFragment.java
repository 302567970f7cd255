/*
 * Lets the user pick an audio, video or script file from a course topic's content and start a
 * download for it. The topic comes from the fragment arguments, and its content rows are observed
 * from the local database into courseContentEntityList. Each card click records a FileType and
 * then calls showAvailableFiles. That method either requests storage permission, whose grant
 * reruns it, or shows one dialog entry per row; choosing an entry passes its index and the stored
 * FileType to downloadFile.
 */
package com.zenvidex.app.academy;

import android.Manifest;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.dalrotra.com.data.AppDatabase;

import com.zenvidex.app.R;
import com.zenvidex.app.model.CourseContentEntity;
import com.zenvidex.app.model.CourseTopicEntity;
import com.zenvidex.app.utils.DownloadSongService;

import java.util.List;

public class CourseArchiveFragment extends Fragment implements View.OnClickListener, Observer<List<CourseContentEntity>> {

    /**
     * Maps each card to the CourseContentEntity field that holds its download source; the int
     * given to each constant selects that field in getDownloadSource.
     */
    enum FileType {
        AUDIO(0),
        VIDEO(1),
        SCRIPT(2);

        private int type;

        FileType(int type) {
            this.type = type;
        }

        public String getDownloadSource(CourseContentEntity content) {
            String data;
            switch (type) {
                case 0:
                    data = content.audio;
                    break;
                case 1:
                    data = content.video;
                    break;
                case 2:
                    data = content.script;
                    break;
                default:
                    data = "";
            }
            return data;
        }
    }

    private CourseTopicEntity courseTopicEntity;
    /**
     * Set by onClick before the dialog or permission request opens. It is read later, when an
     * entry is chosen or permission is granted, so the second pass downloads the same kind of
     * file.
     */
    private FileType fileType;
    /**
     * Null until the first database emission; showAvailableFiles treats null the same as an empty
     * list and only shows a toast.
     */
    private List<CourseContentEntity> courseContentEntityList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The topic's course_topic_id is needed in onViewCreated, so the arguments must hold the
        // topic under the R.string.data key.
        courseTopicEntity = (CourseTopicEntity) bundle.getSerializable(getString(R.string.data));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course_archive, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.cardAudio).setOnClickListener(this);
        view.findViewById(R.id.cardFile).setOnClickListener(this);
        view.findViewById(R.id.cardVideo).setOnClickListener(this);

        LiveData<List<CourseContentEntity>> liveData = AppDatabase.Companion.
                getInstance(getContext()).taskDao().getCourseContent(courseTopicEntity.course_topic_id);
        // The fragment itself is the observer, and onChanged only stores the list; nothing is
        // shown until a card is clicked.
        liveData.observe(this, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cardAudio:
                fileType = FileType.AUDIO;
                showAvailableFiles();
                break;
                case R.id.cardVideo:
                    fileType = FileType.VIDEO;
                showAvailableFiles();
                break;
                case R.id.cardFile:
                    fileType = FileType.SCRIPT;
                showAvailableFiles();
                break;
        }
    }

    private void showAvailableFiles(){
        // An empty or not-yet-loaded list ends in the toast. Otherwise, from Android M onward, a
        // denied storage permission is requested with code 100 instead of showing the dialog, and
        // onRequestPermissionsResult reruns this method once it is granted.
        if(courseContentEntityList != null && courseContentEntityList.size() > 0){
            // Storage permission is needed before a file can be downloaded
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getActivity() != null && getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED)
                requestPermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 100);
            else {
                // Labels are positional: with three rows the dialog shows "File 0", "File 1" and
                // "File 2", and the chosen position is the same index into
                // courseContentEntityList.
                final String[] availableFiles = new String[courseContentEntityList.size()];
                for(int x = 0; x < courseContentEntityList.size(); x++){
                    availableFiles[x] = "File " + x;
                }
                new AlertDialog.Builder(getContext())
                        .setTitle("Select File")
                        .setIcon(R.drawable.archieve)
                        .setSingleChoiceItems(availableFiles, -1, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the selected position, used directly as the row index;
                                // fileType is read when the entry is clicked.
                                downloadFile(which, fileType);
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }

        } else {
            Toast.makeText(getContext(), "No File Available!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only a grant for request code 100 reopens the file list; after a denial the user must
        // click a card again.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showAvailableFiles();
        }
    }

    private void downloadFile(int index, FileType type){
        // Sends the chosen type's field of this row to DownloadSongService; no service is started
        // once the fragment has no activity.
        CourseContentEntity entity = courseContentEntityList.get(index);
        if(getActivity() != null)
            getActivity().startService(DownloadSongService.getDownloadService(getActivity(), type.getDownloadSource(entity)));
    }

    @Override
    public void onChanged(List<CourseContentEntity> courseContentEntities) {
        courseContentEntityList = courseContentEntities;
    }
}
