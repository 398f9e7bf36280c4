/*
 * Data binding mapper that turns an inflated root view and its layout id into the matching
 * generated binding class for this app's nine layouts. getDataBinder first maps the layout id to a
 * case number through layoutIdMap, then checks the view's tag string to pick the class, throwing
 * when the tag is missing or does not match. getLayoutId goes the other way, from tag string to
 * layout id, through the lazily built LayoutIdLookup table. collectDependencies adds the base
 * adapters mapper so its bindings are consulted too, and convertBrIdToString names binding
 * variable ids.
 */
package cz.dorlevik.scorecounter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BillingBinding;
import app.binding.ScoreHeaderBindingImpl;
import app.binding.GameDetailBindingAltImpl;
import app.binding.GameDetailBindingImpl;
import app.binding.MainFragmentBindingImpl;
import app.binding.PlayerDetailBindingImpl;
import app.binding.PlaceCountBindingImpl;
import app.binding.PlayerItemBinding;
import app.binding.PlayerListBindingImpl;
import app.binding.SelectPlayersBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps each layout resource id to a case number 1 to 9 for the switch in getDataBinder;
     * SparseIntArray.get returns 0 for an unknown id, which is why callers test for a value of at
     * most 0.
     */
    private static final SparseIntArray layoutIdMap = new SparseIntArray(9);

    static {
        layoutIdMap.put(R.layout.fragment_game, 1);
        layoutIdMap.put(R.layout.fragment_game_player_selection, 2);
        layoutIdMap.put(R.layout.fragment_main, 3);
        layoutIdMap.put(R.layout.fragment_player, 4);
        layoutIdMap.put(R.layout.fragment_players, 5);
        layoutIdMap.put(R.layout.fragment_purchase, 6);
        layoutIdMap.put(R.layout.item_place_count, 7);
        layoutIdMap.put(R.layout.item_player, 8);
        layoutIdMap.put(R.layout.item_score_header, 9);
    }

    /**
     * Held in its own nested class so the table is built only when getLayoutId first touches it,
     * under Java's class initialisation rules.
     */
    private static abstract class LayoutIdLookup {
        static final HashMap<String, Integer> tagToLayoutId = new HashMap<>(10);

        static {
            // Two tags lead to fragment_game, one for the landscape variant and one for the
            // default, so the map holds ten entries for nine layouts.
            Integer gameLayoutId = R.layout.fragment_game;
            tagToLayoutId.put("layout-land/fragment_game_0", gameLayoutId);
            tagToLayoutId.put("layout/fragment_game_0", gameLayoutId);
            tagToLayoutId.put("layout/fragment_game_player_selection_0", R.layout.fragment_game_player_selection);
            tagToLayoutId.put("layout/fragment_main_0", R.layout.fragment_main);
            tagToLayoutId.put("layout/fragment_player_0", R.layout.fragment_player);
            tagToLayoutId.put("layout/fragment_players_0", R.layout.fragment_players);
            tagToLayoutId.put("layout/fragment_purchase_0", R.layout.fragment_purchase);
            tagToLayoutId.put("layout/item_place_count_0", R.layout.item_place_count);
            tagToLayoutId.put("layout/item_player_0", R.layout.item_player);
            tagToLayoutId.put("layout/item_score_header_0", R.layout.item_score_header);
        }
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.item_player gives 8, while a layout id from another module gives 0
        // and returns null so another mapper can handle it.
        int bindingType = layoutIdMap.get(layoutId);
        if (bindingType <= 0) {
            return null;
        }
        Object tag = view.getTag();
        // A root view inflated through data binding carries its layout tag; without one the
        // binding cannot be chosen, so this throws rather than returning null.
        if (tag != null) {
            switch (bindingType) {
                case 1:
                    // The landscape tag picks GameDetailBindingAltImpl, because that layout
                    // variant gets its own binding class.
                    if ("layout-land/fragment_game_0".equals(tag)) {
                        return new GameDetailBindingAltImpl(component, view);
                    }
                    if ("layout/fragment_game_0".equals(tag)) {
                        return new GameDetailBindingImpl(component, view);
                    }
                    // A known layout with an unexpected tag is treated as an error, since binding
                    // it with the wrong class would misread its views.
                    throw new IllegalArgumentException("The tag for fragment_game is invalid. Received: " + tag);
                case 2:
                    if ("layout/fragment_game_player_selection_0".equals(tag)) {
                        return new SelectPlayersBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_game_player_selection is invalid. Received: " + tag);
                case 3:
                    if ("layout/fragment_main_0".equals(tag)) {
                        return new MainFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
                case 4:
                    if ("layout/fragment_player_0".equals(tag)) {
                        return new PlayerDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_player is invalid. Received: " + tag);
                case 5:
                    if ("layout/fragment_players_0".equals(tag)) {
                        return new PlayerListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_players is invalid. Received: " + tag);
                case 6:
                    if ("layout/fragment_purchase_0".equals(tag)) {
                        return new BillingBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_purchase is invalid. Received: " + tag);
                case 7:
                    if ("layout/item_place_count_0".equals(tag)) {
                        return new PlaceCountBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_place_count is invalid. Received: " + tag);
                case 8:
                    if ("layout/item_player_0".equals(tag)) {
                        return new PlayerItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_player is invalid. Received: " + tag);
                case 9:
                    if ("layout/item_score_header_0".equals(tag)) {
                        return new ScoreHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_score_header is invalid. Received: " + tag);
                default:
                    return null;
            }
        } else {
            throw new RuntimeException("view must have a tag");
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Returns null when there are no views, the layout is unknown, or the first view has a
        // tag; only a known layout whose first view lacks a tag reaches the throw, so none of
        // these layouts are bound from several root views.
        if (views == null || views.length == 0 || layoutIdMap.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Names of the binding variables: 1 is the item of a list row, 2 the view model.
     */
    private static final String[] brKeys = {"_all", "item", "viewModel"};

    @Override
    public String convertBrIdToString(int localId) {
        // Ids outside 0 to 2 give null; for example 2 gives "viewModel" and 3 gives null.
        return localId >= 0 && localId < brKeys.length ? brKeys[localId] : null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer layoutId;
        // A null or unknown tag returns 0; for example "layout-land/fragment_game_0" returns
        // R.layout.fragment_game.
        if (tag == null || (layoutId = LayoutIdLookup.tagToLayoutId.get(tag)) == null) {
            return 0;
        }
        return layoutId.intValue();
    }
}
