/*
 * Wraps an ArrayList of GameDownloadDataItem. The Object overloads of contains, indexOf,
 * lastIndexOf and remove forward to typed versions, and those call the plain ArrayList methods.
 * size goes through getSize, and removeAtIndex goes through removeAt to super.remove(int).
 */
package com.brinoria.solliadi.model;

import java.util.ArrayList;

public final class GameDownloadData extends ArrayList<GameDownloadDataItem> {
   public boolean contains(GameDownloadDataItem element) {
      return super.contains(element);
   }

   public int getSize() {
      return super.size();
   }

   public int indexOf(GameDownloadDataItem element) {
      return super.indexOf(element);
   }

   public int lastIndexOf(GameDownloadDataItem element) {
      return super.lastIndexOf(element);
   }

   /**
    * Removes and returns the item at index; an index outside 0 to size minus one throws
    * IndexOutOfBoundsException from ArrayList.
    */
   public final GameDownloadDataItem removeAtIndex(int index) {
      return this.removeAt(index);
   }

   public GameDownloadDataItem removeAt(int index) {
      return super.remove(index);
   }

   @Override
   public final int size() {
      return this.getSize();
   }

   // The Object overloads only accept GameDownloadDataItem; anything else is treated as absent.
   @Override
   public final boolean contains(Object element) {
      // A null argument also fails the instanceof test, so null counts as absent even if the list
      // holds one.
      return element instanceof GameDownloadDataItem ? this.contains((GameDownloadDataItem)element) : false;
   }

   @Override
   public final int indexOf(Object element) {
      return element instanceof GameDownloadDataItem ? this.indexOf((GameDownloadDataItem)element) : -1;
   }

   @Override
   public final int lastIndexOf(Object element) {
      return element instanceof GameDownloadDataItem ? this.lastIndexOf((GameDownloadDataItem)element) : -1;
   }

   /**
    * Removes only the first equal item, so later duplicates stay.
    */
   public boolean remove(GameDownloadDataItem element) {
      return super.remove(element);
   }

   @Override
   public final boolean remove(Object element) {
      return element instanceof GameDownloadDataItem ? this.remove((GameDownloadDataItem)element) : false;
   }
}
