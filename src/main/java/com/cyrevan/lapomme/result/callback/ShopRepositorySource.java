package com.cyrevan.lapomme.result.callback;

import com.cyrevan.lapomme.callback.ShopRepository;

/**
 * The repository contract data.helpers.ShopRepository implements: the methods of
 * callback.ShopRepository, which carries the view models' core.callback.ShopRepository.
 */
public interface ShopRepositorySource extends ShopRepository {
}
