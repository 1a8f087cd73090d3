/*
 * Creates one NavHostFragment per navigation graph for a BottomNavigationView, switches between
 * them when an item is selected, and publishes the active NavController through the returned
 * LiveData. Each host is found or created under a position tag, and a map from graph id to tag
 * links menu items to hosts. Switching away from the first graph commits a back-stack transaction
 * named with the first graph's tag, so Back pops it and a back-stack listener reselects the first
 * item. The selected-tag state lives in static fields, so every setup shares it.
 */
package com.cyrevan.lapomme.ui.base;

import android.content.Intent;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.cyrevan.lapomme.R;

import java.util.List;
import java.util.Objects;

public class BottomNavigationHelper {

    /**
     * Static, so a second call to setupBottomNavigation overwrites the selection state of the
     * first.
     */
    private static String selectedTag;
    private static boolean isSelectedFirst;

    public static LiveData<NavController> setupBottomNavigation(BottomNavigationView navigationView,
                                                                List<Integer> navGraphIds,
                                                                FragmentManager fragmentManager,
                                                                int containerId,
                                                                Intent intent) {
        SparseArray<String> tagMap = new SparseArray<>();
        MutableLiveData<NavController> selectedNavController = new MutableLiveData<>();
        // Filled from position 0. If navGraphIds is empty it stays 0 and the first-graph tag
        // lookup returns null.
        int firstFragmentGraphId = 0;
        for (int i = 0; i < navGraphIds.size(); i++){
            String tag = tagFor(i);
            NavHostFragment navHostFragment = getOrCreateFragment(fragmentManager,
                    tag, navGraphIds.get(i), containerId);
            // The map is keyed by each graph's own id, read from its controller. Menu item ids
            // must equal these graph ids, or selection finds no tag.
            int graphId = navHostFragment.getNavController().getGraph().getId();
            if(i == 0){
                firstFragmentGraphId = graphId;
            }
            tagMap.put(graphId, tag);
            // Only the host for the current selection is attached and published. It becomes the
            // primary navigation fragment only when it is the first graph's host.
            if(navigationView.getSelectedItemId() == graphId) {
                selectedNavController.setValue(navHostFragment.getNavController());
                attachFragment(fragmentManager, navHostFragment, i == 0);
            } else{
                detachFragment(fragmentManager, navHostFragment);
            }
        }

        selectedTag = tagMap.get(navigationView.getSelectedItemId());
        String firstFragmentTag = tagMap.get(firstFragmentGraphId);
        isSelectedFirst = Objects.equals(selectedTag, firstFragmentTag);
        navigationView.setOnNavigationItemSelectedListener(item -> {
            // Refuses the switch once state is saved, since committing a fragment transaction
            // after that throws.
            if(fragmentManager.isStateSaved()){
                return false;
            }
            String newTag = tagMap.get(item.getItemId());
            // Returning false for the current item leaves the bar unchanged. Reselection is
            // handled by setupReselectListener.
            if(Objects.equals(selectedTag, newTag)){
                return false;
            }
            // Popping the first graph's entry, inclusive, undoes any earlier switch and puts the
            // first host back before the new one is shown.
            fragmentManager.popBackStack(firstFragmentTag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            NavHostFragment selectedFragment = (NavHostFragment) fragmentManager.findFragmentByTag(newTag);
            // A missing host rejects the selection, and the published controller stays as it was.
            if(selectedFragment == null){
                return false;
            }
            // Choosing the first graph needs no transaction, because the pop above has already
            // restored it.
            if(!Objects.equals(firstFragmentTag, newTag)){
                FragmentTransaction ft = fragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.nav_default_enter_anim, R.anim.nav_default_exit_anim, R.anim.nav_default_pop_enter_anim, R.anim.nav_default_pop_exit_anim)
                        .attach(selectedFragment)
                        .setPrimaryNavigationFragment(selectedFragment);
                for(int i = 0; i < tagMap.size(); i++){
                    Fragment fragment = fragmentManager.findFragmentByTag(firstFragmentTag);
                    if(fragment != null){
                        ft.detach(fragment);
                    }
                }
                // The entry is named with the first graph's tag, so both the next switch's pop and
                // the Back button undo this transaction.
                ft.addToBackStack(firstFragmentTag)
                        .setReorderingAllowed(true)
                        .commit();
            }
            selectedTag = newTag;
            isSelectedFirst = Objects.equals(selectedTag, firstFragmentTag);
            selectedNavController.setValue(selectedFragment.getNavController());
            return true;
        });
        setupReselectListener(navigationView, tagMap, fragmentManager);
        handleDeepLinks(navigationView, navGraphIds, fragmentManager, containerId, intent);
        int finalFirstFragmentGraphId = firstFragmentGraphId;
        // Reads the static selection state set by the item listener. The controller check restarts
        // a controller left with no current destination by navigating to its graph id.
        fragmentManager.addOnBackStackChangedListener(() -> {
            if(!isSelectedFirst && !hasBackStackEntry(fragmentManager, firstFragmentTag)){
                navigationView.setSelectedItemId(finalFirstFragmentGraphId);
            }
            NavController controller = selectedNavController.getValue();
            if(controller != null && controller.getCurrentDestination() == null){
                controller.navigate(controller.getGraph().getId());
            }
        });
        return selectedNavController;
    }

    /**
     * For example, position 2 gives "bottomNavigation#2". These tags are how hosts are found again
     * after recreation.
     */
    private static String tagFor(int position) {
        return "bottomNavigation#" + position;
    }

    /**
     * commitNow makes the new host exist at once, so the caller can read its NavController graph
     * right away.
     */
    private static NavHostFragment getOrCreateFragment(FragmentManager fragmentManager,
                                                       String tag,
                                                       int navGraphId,
                                                       int containerId){
        NavHostFragment navHostFragment = (NavHostFragment) fragmentManager.findFragmentByTag(tag);
        if(navHostFragment == null){
            navHostFragment = NavHostFragment.create(navGraphId);
            fragmentManager.beginTransaction()
                    .add(containerId, navHostFragment, tag)
                    .commitNow();
        }
        return navHostFragment;
    }

    /**
     * Also commits immediately, so the attach has taken effect before the setup loop moves on.
     */
    private static void attachFragment(FragmentManager fragmentManager,
                                       NavHostFragment navHostFragment,
                                       boolean primaryNavFragment){
        FragmentTransaction ft = fragmentManager.beginTransaction()
                .attach(navHostFragment);
        if(primaryNavFragment){
            ft.setPrimaryNavigationFragment(navHostFragment);
        }
        ft.commitNow();
    }

    private static void detachFragment(FragmentManager fragmentManager,
                                       NavHostFragment navHostFragment){
        fragmentManager.beginTransaction()
                .detach(navHostFragment)
                .commitNow();
    }

    private static void setupReselectListener(BottomNavigationView navigationView,
                                              SparseArray<String> tagMap,
                                              FragmentManager fragmentManager){
        // Reselecting the current item pops that host's stack back to its start destination.
        // Passing false keeps the start destination itself.
        navigationView.setOnNavigationItemReselectedListener(item -> {
            String tag = tagMap.get(item.getItemId());
            NavHostFragment navHostFragment = (NavHostFragment) fragmentManager.findFragmentByTag(tag);
            if(navHostFragment != null){
                NavController navController = navHostFragment.getNavController();
                int startDestId = navController.getGraph().getStartDestination();
                navController.popBackStack(startDestId, false);
            }
        });
    }

    /**
     * Offers the intent to each host in order; getOrCreateFragment finds the hosts made during
     * setup. Any host that handles the intent and is not selected is selected, which runs the item
     * listener registered above.
     */
    private static void handleDeepLinks(BottomNavigationView navigationView, List<Integer> navGraphIds, FragmentManager fragmentManager, int containerId, Intent intent){
        for(int i = 0; i < navGraphIds.size(); i++){
            NavHostFragment navHostFragment = getOrCreateFragment(fragmentManager, tagFor(i), navGraphIds.get(i), containerId);
            int graphId = navHostFragment.getNavController().getGraph().getId();
            boolean isDeepLinkHandled = navHostFragment.getNavController().handleDeepLink(intent);
            if(isDeepLinkHandled && navigationView.getSelectedItemId() != graphId){
                navigationView.setSelectedItemId(graphId);
            }
        }
    }

    /**
     * A linear scan of the back-stack entry names. A null tag matches an unnamed entry.
     */
    private static boolean hasBackStackEntry(FragmentManager fragmentManager, String tag){
        int backStackEntryCount = fragmentManager.getBackStackEntryCount();
        for(int i = 0; i < backStackEntryCount; i++){
            String entryName = fragmentManager.getBackStackEntryAt(i).getName();
            if(Objects.equals(entryName, tag)){
                return true;
            }
        }
        return false;
    }

}
