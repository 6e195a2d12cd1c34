/*
 * Keeps one SQLite connection open for the plugin's life; the constructor opens it and creates the
 * players table if it is absent. Lookups go through getPasswordHash, which returns null for an
 * unknown UUID, and the membership and password checks build on that null. Passwords are hashed
 * with Hashing.hashString both before storage and before comparison, so the table holds only hex
 * digests. SQL errors after construction are rethrown unchecked.
 */
package com.github.dalnovel.loginto.common.data.database;

import com.github.dalnovel.loginto.common.utils.SecurityUtils.Hashing;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

/**
 * The registered players in an SQLite file: each player's UUID with the SHA-256 hash of their
 * password. Calls come from async tasks, so they are synchronized on the one connection.
 */
public class Database {

    private final Connection connection;

    public Database(File file) throws SQLException {
        connection = DriverManager.getConnection("jdbc:sqlite:" + file.getAbsolutePath());
        try (PreparedStatement statement = connection.prepareStatement(
                "CREATE TABLE IF NOT EXISTS players (uuid TEXT PRIMARY KEY, password TEXT NOT NULL)")) {
            statement.executeUpdate();
        }
    }

    public synchronized boolean databaseContainsPlayer(UUID uuid) {
        // getPasswordHash is not synchronized itself; it is only reached through these
        // synchronized methods.
        return getPasswordHash(uuid) != null;
    }

    public synchronized boolean isPasswordCorrect(UUID uuid, String password) {
        // The computed hash is the receiver of equals, so an unknown player's null hash gives
        // false rather than a NullPointerException.
        return Hashing.hashString(password).equals(getPasswordHash(uuid));
    }

    /**
     * Stores the player with the hash of the password.
     */
    public synchronized void registerPlayer(UUID uuid, String password) {
        // uuid is the primary key, so inserting a UUID that already exists fails and surfaces as
        // IllegalStateException.
        try (PreparedStatement statement = connection.prepareStatement("INSERT INTO players (uuid, password) VALUES (?, ?)")) {
            statement.setString(1, uuid.toString());
            statement.setString(2, Hashing.hashString(password));
            statement.executeUpdate();
        } catch (SQLException e) {
            throw new IllegalStateException("Could not register " + uuid, e);
        }
    }

    public synchronized void close() throws SQLException {
        connection.close();
    }

    private String getPasswordHash(UUID uuid) {
        try (PreparedStatement statement = connection.prepareStatement("SELECT password FROM players WHERE uuid = ?")) {
            statement.setString(1, uuid.toString());
            try (ResultSet result = statement.executeQuery()) {
                return result.next() ? result.getString(1) : null;
            }
        } catch (SQLException e) {
            throw new IllegalStateException("Could not read " + uuid, e);
        }
    }
}
