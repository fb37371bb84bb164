/*
 * Wraps CompletableFuture.supplyAsync, which runs the supplier on the common ForkJoinPool.
 */
package com.pelvaren.map.citypicker.data;

import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

public final  class AsyncFutures {

  public static CompletableFuture supplyAsync(Supplier supplier) {
    return CompletableFuture.supplyAsync(supplier);
  }
}
