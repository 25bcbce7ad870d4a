/*
 * An ArrayList of Publishable items that adds no members of its own.
 */
package com.ralbelia.core.generics;

import com.ralbelia.core.presentables.Publishable;

import java.util.ArrayList;

public class PostList extends ArrayList<Publishable> {
}
