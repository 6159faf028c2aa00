/*
 * Runnable whose run method does nothing when called.
 */
package com.ixvemex.WordSearch.General.Models;

class LoadTask implements Runnable {

    @Override
    public void run() {
    }
}
