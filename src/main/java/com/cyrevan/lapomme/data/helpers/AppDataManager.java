/*
 * Static accessor that returns the data.helpers.ShopRepository singleton, typed as the imported
 * core.callback.ShopRepository.
 */
package com.cyrevan.lapomme.data.helpers;

import com.cyrevan.lapomme.core.callback.ShopRepository;

/**
 * Hands the view models the app's repository.
 */
public class AppDataManager {

    public static ShopRepository getInstance() {
        // Written fully qualified because the simple name ShopRepository here refers to the
        // imported core.callback type.
        return com.cyrevan.lapomme.data.helpers.ShopRepository.getInstance();
    }
}
