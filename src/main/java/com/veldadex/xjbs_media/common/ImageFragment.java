/*
 * Shows one image from a data map as a page in an image list. newInstance stores the map's
 * "img_uri" value as a string, plus the whole map, in the arguments, and onCreate reads both back.
 * onCreateView tags the image view with the map. onActivityCreated loads the URI through
 * FinalBitmap and forwards clicks to the host activity when it is a click listener.
 */
package com.veldadex.xjbs_media.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.veldadex.xjbs_media.R;

import net.tsz.afinal.FinalBitmap;

import java.util.HashMap;

/**
 * Description：图片条目Fragment类
 */
public class ImageFragment extends Fragment {

    private static final String ARG_IMAGE_DATA = "extra_image_data";

    private static final String ARG_MAP = "map";

    private String imageUri;

    private FinalBitmap bitmapUtils;

    private ImageView imageView;

    private HashMap<String, Object> imageData;

    public static ImageFragment newInstance(HashMap<String, Object> data) {
        ImageFragment imageFragment = new ImageFragment();
        Bundle args = new Bundle();
        // String concatenation turns a missing "img_uri" into the text "null" rather than a null
        // value.
        args.putString(ARG_IMAGE_DATA, data.get("img_uri") + "");
        args.putSerializable(ARG_MAP, data);
        imageFragment.setArguments(args);
        return imageFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bitmapUtils = FinalBitmap.create(getActivity());
        imageUri = getArguments() != null ? getArguments().getString(ARG_IMAGE_DATA) : null;
        imageData = (HashMap<String, Object>) (getArguments() != null ? getArguments().getSerializable(ARG_MAP) : null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_adv_fragment, container, false);
        imageView = (ImageView) view.findViewById(R.id.imageView);

        // 设置背景图
        imageView.setBackgroundResource(R.drawable.loading16_9);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The tag carries the whole map, so the host's click handler can read the item's data from
        // the clicked view.
        imageView.setTag(imageData);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bitmapUtils.display(imageView, imageUri);
        // Only a host that implements View.OnClickListener receives clicks. With any other host
        // the image has no listener.
        if (View.OnClickListener.class.isInstance(getActivity())) {
            imageView.setOnClickListener((View.OnClickListener) getActivity());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (imageView != null ) {
            // Clearing the drawable drops the image view's reference to the loaded image once the
            // fragment is destroyed.
            imageView.setImageDrawable(null);
        }
    }

}
