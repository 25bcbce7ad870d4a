package com.ralbelia.android.core.generics;

import com.ralbelia.android.core.presentables.Publishable;

import java.util.ArrayList;

/**
 * Named list type for publishable posts.
 */
public class PostList extends ArrayList<Publishable>
{
}
