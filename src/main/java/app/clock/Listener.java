/*
 * Callback interface with a single no-argument notification, onUpdate.
 */
package app.clock;

public
interface Listener
{
    void onUpdate(); 
}
