/*
 * Shows one promotional image in a centered dialog with no title, built from an image address and
 * a target link passed as arguments. newInstance puts both values in the argument bundle, and
 * onCreate reads them back. onCreateView loads the image and wires two taps: the image opens the
 * link in a web view and closes the dialog, while the close icon sends a mark-read request and
 * closes the dialog at once. The response to that request, if it arrives with result code 200,
 * removes two stored preference entries.
 */
package com.valmeren.zyqp.module.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.mine.interactor.MarkActivityDialogReadInteractor;
import com.valmeren.zyqp.net.Interactor;
import com.valmeren.zyqp.util.ImageLoader;
import com.valmeren.zyqp.util.JumpUtils;
import com.valmeren.zyqp.util.SPUtils;

/**
 * 活动弹窗
 */

public class ActivityDialogFragment extends DialogFragment {
    private ImageView imageView;
    private String img;
    private String url;

    public static final String EXTRA_IMG = "extra_img";
    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRA_DATA = "extra_data";

    private ImageView ivClose;

    /**
     * Keeping both values in the argument bundle lets the system rebuild the fragment with the
     * same image and link.
     */
    public static ActivityDialogFragment newInstance(String img, String url) {
        ActivityDialogFragment fragment = new ActivityDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putCharSequence(EXTRA_IMG, img);
        arguments.putCharSequence(EXTRA_URL, url);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.UpdateAppDialog);
        // 获取数据
        Bundle bundle = getArguments();
        // Without arguments, img and url stay null and are handed on as null to the image loader
        // and the jump helper.
        if (bundle != null) {
            img = (String) bundle.getCharSequence(EXTRA_IMG);
            url = (String) bundle.getCharSequence(EXTRA_URL);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs in onStart because the dialog exists by then; a tap outside it does not close
        // it.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setGravity(Gravity.CENTER);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.ipin_dialog_activity, container);
        imageView = root.findViewById(R.id.imageView);
        // The current time is passed as the signature, so each showing uses a different signature
        // value.
        ImageLoader.loadWithSignature(img, imageView, System.currentTimeMillis());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转
                JumpUtils.toCommonWebViewActivity(getContext(), url);
                // The dialog closes right after the web view is started, without waiting for
                // anything.
                dismiss();
            }
        });

        ivClose = root.findViewById(com.game2000.zyqp.R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MarkActivityDialogReadInteractor markDialogReadInteractor = new MarkActivityDialogReadInteractor(new Interactor.Callback<ApiResponseEntity>() {
                    @Override
                    public void onComplete(ApiResponseEntity entity) {
                        if (entity.getResultCode() == 200) {
                            // The keys removed are the literal "image" and the value of EXTRA_URL,
                            // "extra_url". Any other result code leaves both entries in place.
                            SPUtils.remove("image");
                            SPUtils.remove(EXTRA_URL);
                        }
                    }
                });
                markDialogReadInteractor.execute();

                // dismiss follows execute directly, so the dialog is gone before the callback
                // runs.
                dismiss();
            }
        });
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initData();
    }

    private void initData() {
    }
}
