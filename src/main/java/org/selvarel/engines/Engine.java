/*
 * Holds the table array given to create. The constructor is private, so create is the only way to
 * make an Engine.
 */
package org.selvarel.engines;

public class Engine {
    private String[] tables;

    private Engine(String[] tables) {
        this.tables = tables;
    }

    public static Engine create(String[] tables) {
        return new Engine(tables);
    }
}
