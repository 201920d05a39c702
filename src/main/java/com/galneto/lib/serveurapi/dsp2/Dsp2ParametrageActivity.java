/*
 * Hosts the DSP2 settings screens in a navigation host: the layout's toolbar becomes the action
 * bar and follows the NavController, so its title and Up arrow track the current destination. Only
 * the graph's start destination counts as top-level, and onSupportNavigateUp hands Up to the same
 * AppBarConfiguration before falling back to the default behaviour. An optional close button
 * finishes the activity.
 */
package com.galneto.lib.serveurapi.dsp2;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.galneto.pulceomobile.R;

public class Dsp2ParametrageActivity extends AppCompatActivity {

    public static final int defaultMode = 0;
    public AppBarConfiguration appBarConfiguration;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dsp2_parametrage);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        androidx.navigation.NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);
        // Built once here and reused by onSupportNavigateUp, so it must be set before any Up
        // press.
        appBarConfiguration = new AppBarConfiguration.Builder(NavGraph.findStartDestination(navController.getGraph()).getId()).build();
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);

        ImageButton btn_finish = findViewById(R.id.btn_close_param);
        // The button may be absent from the layout, hence the null check.
        if (btn_finish!=null) {btn_finish.setOnClickListener(v -> finish());}

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        androidx.navigation.NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);
        return NavigationUI.navigateUp(navController, appBarConfiguration)
                || super.onSupportNavigateUp();
    }

}
