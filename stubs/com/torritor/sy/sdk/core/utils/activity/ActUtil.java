// Host SDK stand-in.
package com.torritor.sy.sdk.core.utils.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.MetaDataUtils;

public class ActUtil {

    public interface ResultCallback {
        void onResult(int resultCode, Intent data);
    }

    public static void startActivityForResult(Activity activity, Class<? extends Activity> target, ResultCallback callback) {
        ResultFragment fragment = new ResultFragment();
        fragment.target = target;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitNow();
    }

    public Activity getCurrentValidActivity() {
        return ActivityUtils.getTopActivity();
    }

    public String getMetaData(String key) {
        return MetaDataUtils.getMetaDataInApp(key);
    }

    public static class ResultFragment extends Fragment {
        private Class<? extends Activity> target;
        private ResultCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            startActivityForResult(new Intent(getActivity(), target), 1);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            callback.onResult(resultCode, data);
        }
    }
}
