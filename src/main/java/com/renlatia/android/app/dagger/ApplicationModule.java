/*
 * Keeps the Context it was built with and supplies that context's application context to the
 * graph.
 */
package com.renlatia.android.app.dagger;

import android.content.Context;

public class ApplicationModule
{
    private final Context context;

    public ApplicationModule(Context context)
    {
        this.context = context;
    }

    Context provideApplicationContext()
    {
        return context.getApplicationContext();
    }
}
