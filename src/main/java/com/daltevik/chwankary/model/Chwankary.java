package com.daltevik.chwankary.model;

import java.io.Serializable;

/**
 * One beauty entry: its name, its dreja text and the drawable id of its photo.
 */
public class Chwankary implements Serializable {
    private int id;
    private String name;
    private String dreja;
    private int photo;

    public Chwankary(int id, String name, String dreja, int photo) {
        this.id = id;
        this.name = name;
        this.dreja = dreja;
        this.photo = photo; }

    public int getId() {
        return id; }

    public String getName() {
        return name; }

    public String getDreja() {
        return dreja; }

    public int getPhoto() {
        return photo; }
}
