/*
 * onCreate inflates the layout and gives the list a vertical layout manager. onResume then checks
 * each permission's grant state and sets a new adapter over freshly built rows, so a change made
 * in system settings shows on return. The three static arrays are parallel: index i gives a
 * permission, its name string and its use string. Each row only opens the app's details screen;
 * nothing is requested from this screen.
 */
package com.didi.oil.other;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.oil.R;
import com.didi.oil.databinding.ActivityPermissionListBinding;
import com.didi.oil.databinding.LayoutItemPermisionBinding;
import com.didi.oil.model.PermissionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's permissions (the bridge's showAuthority): what each is for and whether it is granted; a tap opens the
 * app's system settings, where it is changed. The list is read again each time the screen comes back.
 */
public class PermissionListActivity extends AppCompatActivity {

    /**
     * Must keep the same length and order as NAMES and USES, which are read at the same index in
     * onResume.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS};
    private static final int[] NAMES = {R.string.permission_location, R.string.permission_camera, R.string.permission_notification};
    private static final int[] USES = {R.string.permission_location_use, R.string.permission_camera_use, R.string.permission_notification_use};

    private ActivityPermissionListBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPermissionListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.permissionList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        List<PermissionBean> items = new ArrayList<>();
        for (int i = 0; i < PERMISSIONS.length; i++) {
            // A permission counts as allowed only when the check returns PERMISSION_GRANTED; for
            // example, a camera permission refused once shows the go-to-settings label.
            boolean allowed = ContextCompat.checkSelfPermission(this, PERMISSIONS[i]) == PackageManager.PERMISSION_GRANTED;
            items.add(new PermissionBean(getString(NAMES[i]), getString(USES[i]), PERMISSIONS[i], allowed));
        }
        // A new adapter on each resume replaces the whole list instead of updating rows in place.
        binding.permissionList.setAdapter(new Adapter(items));
    }

    private void openSettings() {
        // The package URI makes the intent open this app's own details page rather than the
        // general settings list.
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)));
    }

    private final class Adapter extends RecyclerView.Adapter<Holder> {
        private final List<PermissionBean> items;

        Adapter(List<PermissionBean> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutItemPermisionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            PermissionBean item = items.get(position);
            holder.binding.tvName.setText(item.name);
            holder.binding.tvDes.setText(item.desc);
            // The right-hand label is the allowed text when granted, otherwise the prompt to go to
            // settings.
            holder.binding.tvAllow.setText(item.isAllow ? R.string.permission_allowed : R.string.permission_to_settings);
            // Every row, granted or not, leads to the same settings screen, since the grant is
            // changed there.
            holder.itemView.setOnClickListener(v -> openSettings());
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Keeps the row's binding so onBindViewHolder sets texts without looking views up again.
     */
    private static final class Holder extends RecyclerView.ViewHolder {
        final LayoutItemPermisionBinding binding;

        Holder(LayoutItemPermisionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
