package controllers;

public class routes {
  
  public static final controllers.ReverseTodoController TodoController = new controllers.ReverseTodoController();
  public static final controllers.ReverseAssets Assets = new controllers.ReverseAssets();
  public static final controllers.ReverseUserController UserController = new controllers.ReverseUserController();

  public static class javascript {
    
    public static final controllers.javascript.ReverseTodoController TodoController = new controllers.javascript.ReverseTodoController();
    public static final controllers.javascript.ReverseAssets Assets = new controllers.javascript.ReverseAssets();
    public static final controllers.javascript.ReverseUserController UserController = new controllers.javascript.ReverseUserController();
  }

  public static class ref {
    
    public static final controllers.ref.ReverseTodoController TodoController = new controllers.ref.ReverseTodoController();
    public static final controllers.ref.ReverseAssets Assets = new controllers.ref.ReverseAssets();
    public static final controllers.ref.ReverseUserController UserController = new controllers.ref.ReverseUserController();
  }

}
