package core.module.app.function;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import cn.honey.chat.R;

/**
 * The popup for a limit or upsell key (AMBIGUITY_DOWN: see the partner clearly; MATCH_LIMIT: today's matches are
 * used up): it tells the user what the key stands for and that membership lifts it.
 */
public class EventLogger extends DialogFragment {

    public static void log(FragmentManager fragmentManager, String key) {
        if (fragmentManager == null || fragmentManager.isStateSaved()) {
            return;
        }
        EventLogger popup = new EventLogger();
        Bundle args = new Bundle();
        args.putString("key", key);
        popup.setArguments(args);
        popup.show(fragmentManager, "EventLogger_" + key);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_event_logger, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String key = requireArguments().getString("key");
        int text;
        if ("AMBIGUITY_DOWN".equals(key)) {
            text = R.string.limit_ambiguity_down;
        } else if ("MATCH_LIMIT".equals(key)) {
            text = R.string.limit_match;
        } else {
            text = R.string.limit_default;
        }
        ((TextView) view.findViewById(R.id.tv_limit_title)).setText(text);
        view.findViewById(R.id.tv_limit_confirm).setOnClickListener(v -> dismissAllowingStateLoss());
    }
}
