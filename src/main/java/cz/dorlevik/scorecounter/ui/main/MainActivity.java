/*
 * Hosts the main screen: onCreate inflates the binding, sets it as content, starts watching the
 * premium state, installs the toolbar as the action bar, then links it to the navigation
 * controller of the nav host. The HomeViewModel is created lazily on the first getViewModel call,
 * through MainViewModelProvider, and whenever the premium state reports true a
 * PremiumDialogFragment is shown.
 */
package cz.dorlevik.scorecounter.ui.main;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.appbar.MaterialToolbar;

import app.binding.ActivityMainBinding;

import dialog.PremiumDialogFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.home.HomeViewModel;

public final class MainActivity extends AppCompatActivity {
    private ActivityMainBinding binding;
    private NavController navController;
    /**
     * LazyThreadSafetyMode.NONE adds no locking, so the value is meant to be read from one thread;
     * the provider gets the activity, a null qualifier, an ActivityScopeProvider in its parameters
     * slot and a null extras producer.
     */
    private final Lazy viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new MainViewModelProvider(this, null, new ActivityScopeProvider(this), null));

    public MainActivity() {
    }

    private final HomeViewModel getViewModel() {
        return (HomeViewModel) this.viewModel.getValue();
    }

    private void observeViewModel() {
        // Calling getViewModel here is what first creates the view model.
        getViewModel().getPremiumState().observe(this, new FunctionObserver(new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return onPremiumStateChanged((Boolean) obj);
            }
        }));
    }

    private Unit onPremiumStateChanged(Boolean bool) {
        // A null value throws instead of being treated as false.
        Intrinsics.checkNotNull(bool);
        // Only true shows a dialog, and each true value shows a new one; false does nothing.
        if (bool.booleanValue()) {
            PremiumDialogFragment premiumDialogFragment = new PremiumDialogFragment();
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            premiumDialogFragment.show(supportFragmentManager);
        }
        return Unit.INSTANCE;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityMainBinding binding = ActivityMainBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        this.binding = binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        setContentView(binding.getRoot());
        // The activity is passed as the lifecycle owner, so the subscription is tied to the
        // activity's lifecycle.
        observeViewModel();
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The nav host is looked up in the inflated layout, so this must come after
        // setContentView.
        this.navController = Navigation.findNavController(this, cz.dorlevik.scorecounter.R.id.nav_host_fragment);
        MaterialToolbar toolbar = binding.toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "binding.toolbar");
        NavController navController = this.navController;
        if (navController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
        }
        // The toolbar title and up button then follow the current destination.
        NavigationUI.setupWithNavController(toolbar, navController);
    }
}
